/*
 * Thin pass-through over CategoryApi. Each method forwards its arguments unchanged and returns the
 * API's LiveData, with no caching or mapping.
 */
package kudo.mobile.app.product.online.category.repository;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.product.online.category.api.CategoryApi;
import kudo.mobile.app.rest.ApiResponse;

public final class CategoryRepository {
  private final CategoryApi api;

  /**
   * The constructor is package-private, so instances come from code in this package such as
   * CategoryRepositoryFactory.
   */
  CategoryRepository(CategoryApi api) {
    this.api = api;
  }

  /**
   * Parameters come in the order topCategory then isFalcon, the same as in CategoryApi.
   */
  final LiveData<ApiResponse<List<CategoryLevel0>>> getCategories(
      int storeType, boolean topCategory, boolean isFalcon) {
    return api.getCategories(storeType, topCategory, isFalcon);
  }

  final LiveData<ApiResponse<User>> getProfile() {
    return api.getProfile();
  }
}
