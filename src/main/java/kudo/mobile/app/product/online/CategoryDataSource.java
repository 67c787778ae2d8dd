/*
 * Declares an asynchronous category-group loader: loadCategories reports through CategoryCallback,
 * with either the data or one of three failure kinds.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;

public interface CategoryDataSource {
    interface CategoryCallback<T> {
        void onSuccess(T data);

        void onError(int statusCode, String message);

        void onNetworkError();

        void onUnexpectedError();
    }

    void loadCategories(CategoryCallback<List<CategoryGroup>> callback);
}
