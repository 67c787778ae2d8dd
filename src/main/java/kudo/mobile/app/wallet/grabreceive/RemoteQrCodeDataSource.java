/*
 * Fetches the QR entity through the wallet API asynchronously and reduces every outcome to the
 * two-method callback. A server reply with an error code passes its description through. A
 * transport failure, a retry prompt or a cancel each send a string resolved from a deposit-balance
 * state instead.
 */
package kudo.mobile.app.wallet.grabreceive;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;
import kudo.mobile.app.walletcore.WalletCoreCodes;

public final class RemoteQrCodeDataSource implements QrCodeDataSource {

  private final WalletApi walletApi;
  private final StringResolver resourceProvider;

  public RemoteQrCodeDataSource(
    WalletApi walletApi,
    StringResolver resourceProvider) {
    this.walletApi = walletApi;
    this.resourceProvider = resourceProvider;
  }

  public void getQrCode(DataCallback callback) {
    walletApi.getQrQode().enqueue(new ResultCallback<QrCodeReceiveFeatureEntity>() {
      @Override
      public void onSuccess(QrCodeReceiveFeatureEntity response) {
        callback.onSuccess(response);
      }

      @Override
      public void onError(int code, String description) {
        callback.onError(description);
      }

      @Override
      public void onFailure(Throwable failure) {
        // The failure's own message is not forwarded; the caller receives the resolved FAILED
        // string.
        String message = resourceProvider.resolveString(WalletCoreCodes.DepositBalanceState.FAILED);
        failure.getMessage();
        callback.onError(message);
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        // onRetry reports an error rather than fetching again. The presenter then shows its retry
        // snackbar, and a new load starts only from there.
        callback.onError(resourceProvider.resolveString(WalletCoreCodes.DepositBalanceState.RETRY));
      }

      @Override
      public void onCancel() {
        callback.onError(resourceProvider.resolveString(WalletCoreCodes.DepositBalanceState.CANCELLED));
      }
    });
  }
}
