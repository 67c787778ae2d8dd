/*
 * Turns the outcome of the category menu request into calls on a CategoryView. A result list goes
 * to showCategories, and an error reply or a failed call both go to clearCategories.
 */
package kudo.mobile.app.product.ecommerce;

import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.rest.ResultCallback;

final class CategoryGroupsResultCallback implements ResultCallback<List<CategoryGroup>> {
    CategoryGroupsResultCallback(EcommercePageView.CategoryView callback) {
        this.callback = callback;
    }

    final EcommercePageView.CategoryView callback;

    @Override
    public final void onSuccess(List<CategoryGroup> categoryGroupList) {
        // Elements of the wrong type fail only later, when they are read.
        callback.showCategories(categoryGroupList);
    }

    /**
     * The status code and message are not passed on, so every error looks the same to the view.
     */
    @Override
    public final void onError(int code, String message) {
        callback.clearCategories();
    }

    @Override
    public final void onFailure(Throwable t) {
        callback.clearCategories();
    }
}
