/*
 * Declares Retrofit GET endpoints for the category list and the user profile, each answering with
 * LiveData of an ApiResponse.
 */
package kudo.mobile.app.product.online.category.api;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryApi {
  /**
   * Each argument is sent as a query parameter under the name given in its annotation.
   */
  @GET("mainmenu/ex/category/ecommerce")
  LiveData<ApiResponse<List<CategoryLevel0>>> getCategories(
      @Query("store_type") int storeType,
      @Query("top_category") boolean topCategory,
      @Query("is_falcon") boolean isFalcon
  );

  @GET("user/ex/profile")
  LiveData<ApiResponse<User>> getProfile();
}
