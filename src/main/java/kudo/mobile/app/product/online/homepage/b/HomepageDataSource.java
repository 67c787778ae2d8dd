/*
 * Turns each HomepageRepository call into a LiveData of Resource. Each method wraps the call in an
 * anonymous LocalResource whose loadFromDb forwards the request, then returns that resource's
 * getResult(). The anonymous classes capture the method arguments and the repository field, so
 * those arguments must stay effectively final. Every call builds its own LocalResource, so callers
 * get a separate result stream per call.
 */
package kudo.mobile.app.product.online.homepage.b;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.Resource;

public final class HomepageDataSource {

    /**
     * Package-private so that CategoriesFetcher and PromosFetcher can reach the repository through
     * the data source.
     */
    final HomepageRepository service;

    public HomepageDataSource(HomepageRepository service) {
        this.service = service;
    }

    public final LiveData<Resource<List<Promo>>> getPromos() {
        // LocalResource loads from its constructor, before a subclass's own fields are set; an
        // anonymous class has its captured values set first (PromosFetcher's fields would be null).
        return new LocalResource<List<Promo>>() {

            @Override protected LiveData<ApiResponse<List<Promo>>> loadFromDb() {
                // Requests promo box type 6.
                return service.getPromoBox(6);
            }
        }.getResult();
    }

    public final LiveData<Resource<List<CategoryLevel0>>> getCategories(int storeType) {
        return new LocalResource<List<CategoryLevel0>>() {

            @Override protected LiveData<ApiResponse<List<CategoryLevel0>>> loadFromDb() {
                // topCategory is fixed to true here; storeType is passed through as given.
                return service.getCategories(storeType, true);
            }
        }.getResult();
    }

    public final LiveData<Resource<User>> getProfile() {

        return new LocalResource<User>() {

            @Override protected LiveData<ApiResponse<User>> loadFromDb() {
                return service.getProfile();
            }
        }.getResult();
    }

    public final LiveData<Resource<OnlineShopItem>> reOrder(int itemId) {
        return new LocalResource<OnlineShopItem>() {

            @Override protected LiveData<ApiResponse<OnlineShopItem>> loadFromDb() {
                return service.reOrder(itemId);
            }
        }.getResult();
    }

    public final LiveData<Resource<List<OnlineShopItem>>> getPastPurchases(String nis, String action, int count, int page) {

        return new LocalResource<List<OnlineShopItem>>() {

            @Override protected LiveData<ApiResponse<List<OnlineShopItem>>> loadFromDb() {
                // Requests pages of 10 items; page is forwarded as given.
                return service.getPastPurchases(nis, action, 10, page);
            }
        }.getResult();
    }

    public final LiveData<Resource<List<TopSupplier>>> getTopSuppliers(String nis, int cityId, String referralCode, List<Integer> categoryIds) {
        return new LocalResource<List<TopSupplier>>() {
            @Override protected LiveData<ApiResponse<List<TopSupplier>>> loadFromDb() {
                // categoryIds go out as a repeated query parameter, as declared in HomeApi.
                return service.getTopSupplier(nis, cityId, referralCode, categoryIds);
            }
        }.getResult();
    }
}
