/*
 * Declares loading the available payment options, reported through a callback with loading,
 * result, network-error and message-error hooks, with a PausableHandler supplied alongside.
 */
package kudo.mobile.app.wallet.transactions.paymentoption;

import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;

public interface PaymentOptionContract {
  interface PaymentOptionCallback {
    void showLoading();

    void hideLoading();

    void showPaymentOptions(PaymentOption paymentOption);

    void showNetworkError();

    void showError(String errorMessage);
  }

  void loadPaymentOptions(PaymentOptionCallback callback, PausableHandler pausableHandler);
}
