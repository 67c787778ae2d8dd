/*
 * Adapts PulsaApi's check-number request to the CheckNumberCallback contract. It enqueues the
 * request and turns each result and retry event into a callback.
 */
package kudo.mobile.app.product.pulsa;

import kudo.mobile.app.product.pulsa.e.PulsaApi;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;

public final class PulsaNumberCheckerImpl implements PulsaNumberChecker {

    private final PulsaApi api;

    public PulsaNumberCheckerImpl(final PulsaApi api) {
        this.api = api;
    }

    @Override
    public final void checkNumber(final String currentDateString, final String phoneNumber, final String voucherId, final CheckNumberCallback callback) {
        // The response body is ignored, so any success maps to onSuccess. Server errors pass on
        // only their code, and failures pass on nothing from the throwable.
        api.getCheckNumber(currentDateString, phoneNumber, voucherId)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public final void onError(int code, String errorMessage) {
                        callback.onError(code);
                    }

                    @Override
                    public final void onFailure(Throwable e) {
                        e.getMessage();
                        callback.onFailure();
                    }

                    @Override
                    public final void onSuccess(String response) {
                        callback.onSuccess();
                    }
                }, new RetryCallback() {
                    // Retry events reuse the start and finish hooks: onRetry calls onRequestStart
                    // and onCancel calls onRequestFinish. PulsaAmountPresenter shows these as the
                    // no-internet and timeout messages.
                    @Override
                    public final void onRetry() {
                        callback.onRequestStart();
                    }

                    @Override
                    public final void onCancel() {
                        callback.onRequestFinish();
                    }
                });
    }
}
