/*
 * Callbacks a bank account screen implements for loading, error text and a successful add.
 */
package kudo.mobile.app.wallet.earnings;

public interface BankAccountContract {
  interface BankAccountView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void onBankAccountAdded();
  }
}
