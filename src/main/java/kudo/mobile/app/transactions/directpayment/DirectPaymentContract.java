/*
 * Callbacks that a direct-payment screen implements so its presenter can drive loading state,
 * messages, the payment option, the countdown, expiry and error display.
 */
package kudo.mobile.app.transactions.directpayment;

import kudo.mobile.app.entity.transaction.directpayment.PaymentOption;

public interface DirectPaymentContract {
  interface View2 {
    void showMessage(String message);

    void showLoading(boolean isLoading);

    void showPaymentOption(PaymentOption paymentOption);

    void showFailedMessage();

    void trackCheckoutProcess();

    void showErrorDialog();

    void showCountdown();

    void showPaymentExpired();
  }
}
