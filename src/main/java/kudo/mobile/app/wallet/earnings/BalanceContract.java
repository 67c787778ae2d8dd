/*
 * View callbacks for a balance screen: loading indicator, error text, balance value and cashout
 * toggle.
 */
package kudo.mobile.app.wallet.earnings;

public interface BalanceContract {
  interface BalanceView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void showBalance(double balance);

    void enableCashout();

    void disableCashout();
  }
}
