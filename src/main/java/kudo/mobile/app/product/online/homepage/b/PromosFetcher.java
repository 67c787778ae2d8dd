/*
 * LocalResource for the promo box. The constructor stores the data source and fixes typeId at 6,
 * and loadFromDb requests that promo box through the data source's repository.
 */
package kudo.mobile.app.product.online.homepage.b;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;

final class PromosFetcher extends LocalResource<List<Promo>> {

    final HomepageDataSource dataSource;

    final int typeId;

    PromosFetcher(HomepageDataSource dataSource) {
        this.dataSource = dataSource;
        this.typeId = 6;
    }

    @Override protected LiveData<ApiResponse<List<Promo>>> loadFromDb() {
        return dataSource.service.getPromoBox(typeId);
    }
}
