/*
 * Fetches the wallet item for a user id through WalletApi and reports the outcome to a
 * WalletListener. Success passes the entity to onWalletLoaded. Server errors, transport failures,
 * and retry and cancel prompts all end in onWalletError with a message string. For the last three
 * the text comes from StringResolver, keyed by WalletCoreCodes.DepositBalanceState values. Server
 * errors forward the server's own message.
 */
package kudo.mobile.app.wallet;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.walletcore.WalletCoreCodes;

public final class GrabpayWalletPresenter implements GrabpayWalletContract {
    /**
     * Set only in the constructor and read when fetchWallet queues the request.
     */
    private WalletApi walletService;
    private final StringResolver errorMessages;

    public GrabpayWalletPresenter(
            WalletApi walletService,
            StringResolver errorMessages
    ) {
        this.walletService = walletService;
        this.errorMessages = errorMessages;
    }

    public void fetchWallet(
            String userId,
            WalletListener listener
    ) {
        // Returns at once; the listener is called later, when the queued request or the retry
        // prompt reports back.
        walletService.getGrabpayWallet(userId).enqueue(new ResultCallback<GrabpayWalletItemEntity>() {

            @Override
            public void onSuccess(GrabpayWalletItemEntity response) {
                listener.onWalletLoaded(response);
            }

            @Override
            public void onError(int statusCode, String message) {
                // The status code is dropped; only the message text reaches the listener.
                listener.onWalletError(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure is reported with the FAILURE resource text, not the
                // exception's text.
                String message = errorMessages.getString(WalletCoreCodes.DepositBalanceState.FAILURE);
                String throwableMessage = throwable.getMessage();
                listener.onWalletError(message);
            }
        },
        new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry and cancel also go through onWalletError, so the listener can tell them
                // from a failure only by the message text.
                listener.onWalletError(errorMessages.getString(WalletCoreCodes.DepositBalanceState.RETRY));
            }

            @Override
            public void onCancel() {
                listener.onWalletError(errorMessages.getString(WalletCoreCodes.DepositBalanceState.CANCEL));
            }
        });
    }
}
