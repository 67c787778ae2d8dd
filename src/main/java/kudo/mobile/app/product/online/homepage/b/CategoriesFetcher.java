/*
 * LocalResource for category lists. loadFromDb asks the data source's repository for categories of
 * the stored store type and passes topCategory through unchanged. The constructor sets all three
 * fields, and only loadFromDb reads them.
 */
package kudo.mobile.app.product.online.homepage.b;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;

final class CategoriesFetcher extends LocalResource<List<CategoryLevel0>> {

    final HomepageDataSource dataSource;

    final int storeType;

    final boolean topCategory;

    CategoriesFetcher(HomepageDataSource dataSource, int storeType, boolean topCategory) {
        this.dataSource = dataSource;
        this.storeType = storeType;

        this.topCategory = topCategory;
    }

    @Override protected LiveData<ApiResponse<List<CategoryLevel0>>> loadFromDb() {
        return dataSource.service.getCategories(storeType, topCategory);
    }
}
