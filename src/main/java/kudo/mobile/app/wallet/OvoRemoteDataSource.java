/*
 * Loads the upgrade status and the type over WalletApi and reduces every outcome to a
 * loaded-or-failed pair of callbacks. Any non-success path calls the failed method with no
 * details: a server error, a transport failure, or a retry or cancel prompt. Callers therefore
 * learn only that the load did not succeed.
 */
package kudo.mobile.app.wallet;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.entity.OvoTypeEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;

public final class OvoRemoteDataSource implements OvoContract {

    private final WalletApi walletService;

    public OvoRemoteDataSource(
            WalletApi walletService
    ) {
        this.walletService = walletService;
    }

    /**
     * Returns at once; the callback runs when the queued request or its retry prompt reports back.
     */
    public void fetchUpgradeStatus(UpgradeStatusCallback callback) {
        walletService.getOvoUpgradeStatus().enqueue(new ResultCallback<OvoUpgradeStatusEntity>() {

            @Override
            public void onSuccess(OvoUpgradeStatusEntity response) {
                callback.onUpgradeStatusLoaded(response);
            }

            @Override
            public void onError(int statusCode, String message) {
                // The status code and message are dropped here.
                callback.onUpgradeStatusFailed();
            }
            @Override
            public void onFailure(Throwable throwable) {
                callback.onUpgradeStatusFailed();
            }
        },
        new RetryCallback() {
            @Override
            public void onRetry() {
                // A retry prompt counts as a failure; this class makes no new request.
                callback.onUpgradeStatusFailed();
            }

            @Override public void onCancel() {
                callback.onUpgradeStatusFailed();
            }
        });
    }

    /**
     * Uses the same failure mapping as fetchUpgradeStatus.
     */
    public void fetchOvoType(OvoTypeCallback callback) {
        // The type is always requested with the fixed key "ovo", the same string as
        // PaymentMethod.OVO's name.
        walletService.getOvoType("ovo").enqueue(new ResultCallback<OvoTypeEntity>() {

            @Override
            public void onSuccess(OvoTypeEntity response) {
                callback.onOvoTypeLoaded(response);
            }

            @Override
            public void onError(int statusCode, String message) {
                // Server error details are dropped, as in fetchUpgradeStatus.
                callback.onOvoTypeFailed();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onOvoTypeFailed();
            }
        },
        new RetryCallback() {
            @Override public void onRetry() {
                callback.onOvoTypeFailed();
            }

            @Override public void onCancel() {
                callback.onOvoTypeFailed();
            }
        });
    }
}
