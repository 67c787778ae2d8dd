/*
 * Turns the outcome of the promo box request into PromoView calls. The list goes to showPromos,
 * and an error reply or a failed call goes to clearPromos without its code, message or cause.
 */
package kudo.mobile.app.product.ecommerce;

import java.util.List;

import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.rest.ResultCallback;

final class PromosResultCallback implements ResultCallback<List<Promo>> {
    PromosResultCallback(EcommercePageView.PromoView callback) {
        this.callback = callback;
    }

    final EcommercePageView.PromoView callback;

    @Override
    public final void onSuccess(List<Promo> promotionList) {
        callback.showPromos(promotionList);
    }

    @Override
    public final void onError(int code, String message) {
        callback.clearPromos();
    }

    @Override
    public final void onFailure(Throwable t) {
        callback.clearPromos();
    }
}
