/*
 * Declares cancelling an existing virtual-account payment reference, with started, finished,
 * retry, network-error and error hooks and a PausableHandler passed through.
 */
package kudo.mobile.app.wallet.transactions.paymentreference;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentReferenceVa;

public interface PaymentReferenceContract {
  interface PaymentReferenceCallback {
    void onCancelStarted();

    void onCancelFinished();

    void onCancelNetworkError(String errorMessage);

    void onCancelRetry();

    void onCancelError(String errorMessage);
  }

  void cancelVa(PaymentReferenceVa paymentReferenceVa, PaymentReferenceCallback callback,
      PausableHandler pausableHandler);
}
