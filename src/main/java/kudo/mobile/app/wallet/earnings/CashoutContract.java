package kudo.mobile.app.wallet.earnings;

/**
 * View callbacks for the earnings cashout form: loading, inline and general errors, the next
 * button state, the confirmation dialog and the move to the success screen.
 */
public interface CashoutContract {
  interface CashoutView {
    void showLoading();

    void hideLoading();

    void showError(String message);

    void showInlineError(String message);

    void hideInlineError();

    void enableNextButton();

    void disableNextButton();

    void showConfirmationDialog();

    void navigateToSuccess();
  }
}
