/*
 * Answers the retry prompt of the hot items request. Retrying and cancelling both call
 * clearOnlineShops, so no new request is started here and the presenter hides the hot items row.
 */
package kudo.mobile.app.product.ecommerce;

import kudo.mobile.app.rest.RetryCallback;

final class HotItemsRetryCallback implements RetryCallback {
    HotItemsRetryCallback(EcommercePageView.OnlineShopView callback) {
        this.callback = callback;
    }

    final EcommercePageView.OnlineShopView callback;

    @Override
    public final void onRetry() {
        callback.clearOnlineShops();
    }

    @Override
    public final void onCancel() {
        callback.clearOnlineShops();
    }
}
