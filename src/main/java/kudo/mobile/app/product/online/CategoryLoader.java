/*
 * Declares a loader that fetches tier-one global categories for a category id and name, and
 * reports either the list or an error message through its Callback.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;

public interface CategoryLoader {

  interface Callback {

    void onSuccess(List<GlobalCategoryTier1> categories);

    void onError(String message);
  }

  void loadCategories(int categoryId, String categoryName, Callback callback);

  void onCategoriesLoaded(List<GlobalCategoryTier1> categories, int categoryId,
      String searchKeyword);
}
