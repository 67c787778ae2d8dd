/*
 * Requests the balance for one wallet id through WalletApi and gives a successful result to the
 * caller's BalanceListener. The request is queued asynchronously with two callback objects: a
 * ResultCallback for the outcome and a RetryCallback for retry and cancel prompts. The listener
 * hears only about success; the other paths end inside this class.
 */
package kudo.mobile.app.wallet;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.walletcore.WalletCoreCodes;

public final class GrabpayBalancePresenter implements GrabpayBalanceContract {
    /**
     * Client whose getGrabpayBalance call returns the request that fetchBalance queues.
     */
    private final WalletApi walletService;
    /**
     * Turns WalletCoreCodes.DepositBalanceState values into display strings for the non-success
     * paths.
     */
    private final StringResolver errorMessages;

    public GrabpayBalancePresenter(
            WalletApi walletService,
            StringResolver errorMessages
    ) {
        this.walletService = walletService;
        this.errorMessages = errorMessages;
    }

    /**
     * Returns before the response arrives; the anonymous callback captures the listener, so it
     * must stay usable until onSuccess runs.
     */
    public void fetchBalance(
            String walletId,
            BalanceListener listener
    ) {
        walletService.getGrabpayBalance(walletId).enqueue(
                new ResultCallback<GrabpayBalanceEntity>() {

                    @Override public void onSuccess(GrabpayBalanceEntity response) {
                        // The entity is passed on exactly as the ResultCallback delivers it.
                        listener.onBalanceLoaded(response);
                    }

                    @Override public void onError(int statusCode, String message) {/*ignored*/}

                    @Override public void onFailure(Throwable throwable) {
                    String message = errorMessages.getString(WalletCoreCodes.DepositBalanceState.FAILURE);
                        String throwableMessage = throwable.getMessage();
                    }
                },
                new RetryCallback() {
                    @Override public void onRetry() {
                        errorMessages.getString(WalletCoreCodes.DepositBalanceState.RETRY);
                    }

                    @Override public void onCancel() {
                        errorMessages.getString(WalletCoreCodes.DepositBalanceState.CANCEL);
                    }
                }
        );
    }
}
