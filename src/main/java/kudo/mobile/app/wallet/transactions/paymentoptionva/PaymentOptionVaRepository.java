/*
 * Asks WalletApi to generate a virtual account and maps each outcome onto a
 * PaymentOptionVaCallback hook. Success delivers the created PaymentOptionVa, a server error
 * delivers its code and message, and a transport failure delivers the throwable's message. Retry
 * and cancel events mark the start and the end of the work.
 */
package kudo.mobile.app.wallet.transactions.paymentoptionva;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOptionVa;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.api.WalletApi;

public final class PaymentOptionVaRepository implements PaymentOptionVaContract {
  private final WalletApi service;

  public PaymentOptionVaRepository(WalletApi service) {
    this.service = service;
  }

  @Override
  public void generateVa(int walletType, String bankCode, String passcode, String amount,
      final PaymentOptionVaCallback callback, PausableHandler pausableHandler) {
    // The amount travels as the caller's string, with no parsing or validation here, and the
    // PausableHandler is forwarded to enqueue.
    service.generateVa(walletType, bankCode, passcode, amount).enqueue(new ResultCallback<PaymentOptionVa>() {
      @Override
      public void onSuccess(PaymentOptionVa result) {
        callback.onVaGenerated(result);
      }

      @Override
      public void onError(int code, String message) {
        callback.onVaServerError(code, message);
      }

      @Override
      public void onFailure(Throwable t) {
        // Throwable.getMessage can return null, so onVaError must accept a null message.
        callback.onVaError(t.getMessage());
      }
    }, new RetryCallback() {
      @Override
      public void onRetry() {
        callback.onVaStarted();
      }

      @Override
      public void onCancel() {
        callback.onVaFinished();
      }
    }, pausableHandler);
  }
}
