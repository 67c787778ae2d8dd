/*
 * Sends a PaymentReferenceVa to WalletApi's cancel call and routes the asynchronous outcome to a
 * PaymentReferenceCallback. The caller's PausableHandler is forwarded to enqueue alongside the
 * result and retry callbacks.
 */
package kudo.mobile.app.wallet.transactions.paymentreference;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentReferenceVa;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;

public final class PaymentReferenceRepository implements PaymentReferenceContract {
  private final WalletApi service;

  public PaymentReferenceRepository(WalletApi service) {
    this.service = service;
  }

  @Override
  public void cancelVa(PaymentReferenceVa paymentReferenceVa, PaymentReferenceCallback callback,
      PausableHandler pausableHandler) {
    service.cancelVa(paymentReferenceVa).enqueue(new ResultCallback<String>() {
      // The string body of a successful response is not read; only the fact of success is
      // reported.
      @Override
      public void onSuccess(String response) {
        callback.onCancelStarted();
      }

      // The server error code is dropped; only the message is passed on.
      @Override
      public void onError(int code, String message) {
        callback.onCancelError(message);
      }

      @Override
      public void onFailure(Throwable t) {
        // getMessage may return null, so the callback must cope with a null text.
        callback.onCancelNetworkError(t.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onCancelFinished();
      }

      @Override
      public void onCancel() {
        callback.onCancelRetry();
      }
    }, pausableHandler);
  }
}
