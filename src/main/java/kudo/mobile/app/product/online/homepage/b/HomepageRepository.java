/*
 * Thin pass-through over the Retrofit HomeApi. Each method forwards its arguments unchanged to the
 * matching endpoint and returns the resulting LiveData<ApiResponse> as is, with no caching or
 * mapping. The constructor and methods are package-private, so only this package's classes, such
 * as HomepageDataSource and the fetchers, call it.
 */
package kudo.mobile.app.product.online.homepage.b;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.product.online.homepage.c.HomeApi;
import kudo.mobile.app.rest.ApiResponse;

public final class HomepageRepository {

    private final HomeApi service;

    /**
     * Built by HomepageRepositoryFactory around a provided HomeApi.
     */
    HomepageRepository(HomeApi service) {
        this.service = service;
    }

    final LiveData<ApiResponse<List<Promo>>> getPromoBox(int typeId) {
        return service.getPromoBox(typeId);
    }

    final LiveData<ApiResponse<List<CategoryLevel0>>> getCategories(int storeType, boolean topCategory) {
        return service.getCategories(storeType, topCategory);
    }

    /**
     * count is sent as the page size, and page selects which page the server returns.
     */
    final LiveData<ApiResponse<List<OnlineShopItem>>> getPastPurchases(String nis, String action, int count, int page) {
        return service.getPastPurchases(nis, action, count, page);
    }

    final LiveData<ApiResponse<OnlineShopItem>> reOrder(int itemId) {
        return service.reOrder(itemId);
    }

    final LiveData<ApiResponse<User>> getProfile() {
        return service.getProfile();
    }

    final LiveData<ApiResponse<List<TopSupplier>>> getTopSupplier(String nis, int cityId, String referralCode, List<Integer> categoryId) {
        return service.getTopSupplier(nis, cityId, referralCode, categoryId);
    }
}
