/*
 * Answers the retry prompt of the promo box request. Retrying and cancelling both call
 * clearPromos, so the row gets an empty promo list and no new request is started here.
 */
package kudo.mobile.app.product.ecommerce;

import kudo.mobile.app.rest.RetryCallback;

final class PromosRetryCallback implements RetryCallback {
    PromosRetryCallback(EcommercePageView.PromoView callback) {
        this.callback = callback;
    }

    final EcommercePageView.PromoView callback;

    @Override
    public final void onRetry() {
        callback.clearPromos();
    }

    @Override
    public final void onCancel() {
        callback.clearPromos();
    }
}
