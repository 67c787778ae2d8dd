/*
 * Answers the retry prompt of the category menu request. Retrying and cancelling both end in
 * showEmptyCategories on the same CategoryView, and neither one starts a new request here.
 */
package kudo.mobile.app.product.ecommerce;

import kudo.mobile.app.rest.RetryCallback;

final class CategoryGroupsRetryCallback implements RetryCallback {
    CategoryGroupsRetryCallback(EcommercePageView.CategoryView callback) {
        this.callback = callback;
    }

    final EcommercePageView.CategoryView callback;

    @Override
    public final void onRetry() {
        callback.showEmptyCategories();
    }

    @Override
    public final void onCancel() {
        callback.showEmptyCategories();
    }
}
