package kudo.mobile.app.wallet.earnings;

import kudo.mobile.app.wallet.entity.BankAccountEntity;

/**
 * View callbacks for the earnings bank info screen: balance and loading, the bank account card,
 * the cashout cooldown, the SPP card and the OVO wallet state.
 */
public interface EarningsContract {
  interface EarningsView {
    void showLoading();

    void hideLoading();

    void showBalance(double balance, double minimumCashout);

    void showBalanceError(String message);

    void showCashoutSuspended();

    void showError(String message);

    void showCashoutScreen();

    void showBankForm(BankAccountEntity bankAccount);

    void showBankInfo();

    void showPendingVerification();

    void showMigrationRequired();

    void showCashoutCooldown();

    void showCashoutAvailable();

    void showSppCard(boolean visible);

    void showLoadingWallets();

    void hideWalletLoading();

    void showWalletActive();

    void showWalletInactive();

    void showWalletError();
  }
}
