/*
 * Callbacks a category screen receives: the loaded category groups, or a network, status-coded or
 * unexpected error.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;

interface CategoryViewContract {
    interface CategoryView {
        void onCategoriesLoaded(List<CategoryGroup> categoryGroups);

        void onNetworkError();

        void onError(int statusCode, String message);

        void onUnexpectedError();
    }
}
