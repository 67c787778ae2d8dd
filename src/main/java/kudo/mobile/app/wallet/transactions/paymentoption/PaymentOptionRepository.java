/*
 * Requests the bank payment options from WalletApi, with no arguments, and passes the asynchronous
 * outcome to a PaymentOptionCallback. The caller's PausableHandler is handed to enqueue together
 * with the result and retry callbacks.
 */
package kudo.mobile.app.wallet.transactions.paymentoption;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;

public final class PaymentOptionRepository implements PaymentOptionContract {
  private final WalletApi service;

  public PaymentOptionRepository(WalletApi service) {
    this.service = service;
  }

  @Override
  public void loadPaymentOptions(final PaymentOptionCallback callback, PausableHandler handler) {
    service.getPaymentOptionBank().enqueue(new ResultCallback<PaymentOption>() {
      // The parsed PaymentOption is passed on unchanged.
      @Override
      public void onSuccess(PaymentOption response) {
        callback.showPaymentOptions(response);
      }

      // Only the server's message reaches the callback; the error code is dropped here.
      @Override
      public void onError(int code, String message) {
        callback.showError(message);
      }

      @Override
      public void onFailure(Throwable t) {
        t.getMessage();
        callback.showLoading();
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.hideLoading();
      }

      @Override
      public void onCancel() {
        callback.showNetworkError();
      }
    }, handler);
  }
}
