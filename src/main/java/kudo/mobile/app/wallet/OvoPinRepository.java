/*
 * Sends PIN verification and PIN creation requests through WalletApi and reports each outcome to
 * one Callback. Both methods use the same mapping. Success passes the response on, and a server
 * error forwards its own status code and message. A transport failure, retry prompt or cancel
 * prompt becomes onError with a fixed code and a string resolved from
 * WalletCoreCodes.DepositBalanceState. Callers therefore see every non-success path as onError and
 * must tell the paths apart by the code.
 */
package kudo.mobile.app.wallet;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.wallet.entity.OvoOtpRequestEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.VerifyOtpResponseEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.walletcore.WalletCoreCodes;

public final class OvoPinRepository {

    private final WalletApi walletService;
    private final StringResolver errorMessages;

    public OvoPinRepository(
            WalletApi walletService,
            StringResolver errorMessages
    ) {
        this.walletService = walletService;
        this.errorMessages = errorMessages;
    }

    /**
     * Returns at once; the callback fires later, from the queued request or its retry prompt.
     */
    public void verifyPin(
            OvoPinRequestEntity ovoPinRequestEntity,
            final Callback<VerifyPinEntity> callback
    ) {
        walletService.verifyOvoPin(ovoPinRequestEntity).enqueue(new ResultCallback<VerifyPinEntity>() {
            @Override public void onSuccess(VerifyPinEntity response) {
                callback.onSuccess(response);
            }

            // The server's status code and message go to the caller unchanged.
            @Override public void onError(int statusCode, String message) {
                callback.onError(statusCode, message);
            }

            // A transport failure becomes code 5 with the FAILURE text; the throwable itself is
            // not passed on.
            @Override public void onFailure(Throwable throwable) {
                callback.onError(5, errorMessages.getString(
                    WalletCoreCodes.DepositBalanceState.FAILURE));
            }
        }, new RetryCallback() {

            // A retry prompt becomes code 7 with the RETRY text.
            @Override public void onRetry() {
                callback.onError(7, errorMessages.getString(
                    WalletCoreCodes.DepositBalanceState.RETRY));
            }

            // A cancel prompt becomes code 1 with the CANCEL text.
            @Override public void onCancel() {
                callback.onError(1, errorMessages.getString(
                    WalletCoreCodes.DepositBalanceState.CANCEL));
            }
        });
    }

    /**
     * Same mapping as verifyPin, but the request goes through createOvoPinNonLiveData and yields a
     * VerifyOtpResponseEntity.
     */
    public void createOvoPin(
            OvoOtpRequestEntity ovoOtpRequestEntity,
            final Callback<VerifyOtpResponseEntity> callback
    ) {
        walletService.createOvoPinNonLiveData(ovoOtpRequestEntity)
                .enqueue(new ResultCallback<VerifyOtpResponseEntity>() {
                    @Override public void onSuccess(VerifyOtpResponseEntity response) {
                        callback.onSuccess(response);
                    }

                    @Override public void onError(int statusCode, String message) {
                        callback.onError(statusCode, message);
                    }

                    @Override public void onFailure(Throwable throwable) {
                        // These codes match the ones in verifyPin, so callers can share one
                        // onError handler; keep the two in step.
                        callback.onError(5, errorMessages.getString(
                            WalletCoreCodes.DepositBalanceState.FAILURE));
                    }
                }, new RetryCallback() {
                    @Override public void onRetry() {
                        callback.onError(7, errorMessages.getString(
                            WalletCoreCodes.DepositBalanceState.RETRY));
                    }

                    @Override public void onCancel() {
                        callback.onError(1, errorMessages.getString(
                            WalletCoreCodes.DepositBalanceState.CANCEL));
                    }
                });
    }
}
