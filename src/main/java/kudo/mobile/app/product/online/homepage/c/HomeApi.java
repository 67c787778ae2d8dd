/*
 * Retrofit declaration of the homepage endpoints. Each method is a GET whose annotated parameters
 * become query-string values. Each returns LiveData<ApiResponse>, which needs a call adapter for
 * LiveData registered on the Retrofit instance. The paths have no leading slash, so they resolve
 * relative to the configured base URL, including its path.
 */
package kudo.mobile.app.product.online.homepage.c;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.annotation.MethodOption;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * The max-age=300 header lets an HTTP cache reuse the promo box response for 300 seconds, that
     * is five minutes.
     */
    @GET("mainmenu/ex/promobox") @Headers("Cache-Control: max-age=300") @MethodOption(
        value = 3
    ) LiveData<ApiResponse<List<Promo>>> getPromoBox(@Query("type_id") int typeId);

    /**
     * The boolean is sent as the text true or false.
     */
    @GET("mainmenu/ex/category/ecommerce") LiveData<ApiResponse<List<CategoryLevel0>>> getCategories(@Query("store_type") int storeType, @Query(
            "top_category") boolean topCategory);

    @GET("search/products/lastActivityItems") LiveData<ApiResponse<List<OnlineShopItem>>> getPastPurchases(@Query("nis") String nis,
                                                                                                         @Query("action") String action,
                                                                                                         @Query("count") int count,
                                                                                                         @Query("page") int page);

    @GET("order/reorder") LiveData<ApiResponse<OnlineShopItem>> reOrder(@Query("item_id") int itemId);

    @GET("user/ex/profile") LiveData<ApiResponse<User>> getProfile();

    /**
     * Each list element becomes its own pair, so [4, 7] gives category_id=4&category_id=7. A null
     * value leaves the parameter out.
     */
    @GET("search/products/sellers/top") LiveData<ApiResponse<List<TopSupplier>>> getTopSupplier(@Query("nis") String nis,
                                                                                              @Query("city_id") int cityId,
                                                                                              @Query("referral_code") String referralCode,
                                                                                              @Query("category_id") List<Integer> categoryId);
}
