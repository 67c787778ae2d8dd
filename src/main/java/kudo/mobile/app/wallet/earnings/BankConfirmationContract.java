/*
 * Callbacks for a bank confirmation screen; showError receives the numeric error code as well as
 * the message.
 */
package kudo.mobile.app.wallet.earnings;

public interface BankConfirmationContract {
  interface BankConfirmationView {
    void showLoading();

    void hideLoading();

    void showError(int errorCode, String message);

    void onConfirmSuccess();
  }
}
