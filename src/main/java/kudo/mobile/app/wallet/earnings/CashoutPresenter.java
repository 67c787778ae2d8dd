/*
 * Runs the cashout flow for a CashoutView in three steps: live validation of the typed amount, a
 * final check before the confirmation dialog, and the repository's cashOutToSaldo request with the
 * encrypted PIN. Messages come from string resources fetched via
 * KudoMobileApplication_.cancelNotifications().
 */
package kudo.mobile.app.wallet.earnings;

import android.text.TextUtils;

import java.math.BigDecimal;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;

public final class CashoutPresenter extends ValueHolder<CashoutContract.CashoutView> {
  private EarningsRepository repository;

  CashoutPresenter(final CashoutContract.CashoutView view,
      final EarningsRepository repository) {
    setValue(view);
    this.repository = repository;
  }

  public final void cashout(BigDecimal amount, String encryptedPin) {
    value.showLoading();
    repository.cashOutToSaldo(amount, encryptedPin, new Callback<String>() {
      @Override public void onSuccess(String response) {
        if (hasValue()) {
          value.hideLoading();
          value.navigateToSuccess();
        }
      }

      @Override public void onError(int errorCode, String message) {
        if (hasValue()) {
          value.hideLoading();
          // Error code 2005 is shown through showInlineError; every other code goes to showError.
          if (errorCode == 2005) {
            value.showInlineError(message);
          } else {
            value.showError(message);
          }
        }
      }
    });
  }

  public final void validateAmountInput(String inputAsString, double minimumCashout, double balance) {
    // The input must parse as a double, since Double.parseDouble throws NumberFormatException
    // otherwise. Take a balance of 50000 and a minimum of 10000. "60000" disables Next and shows
    // the not-enough message. "0.5" truncates to 0 and "5000" is under the minimum, so both only
    // disable Next. "20000" enables Next and clears the inline error.
    if (!TextUtils.isEmpty(inputAsString)) {
      double inputAmount = Double.parseDouble(inputAsString);
      if (inputAmount > balance) {
        value.disableNextButton();
        value.showInlineError(KudoMobileApplication_.cancelNotifications()
            .getString(R.string.balance_not_enough));
      } else if ((int) inputAmount == 0 || inputAmount < minimumCashout) {
        value.disableNextButton();
      } else {
        value.enableNextButton();
        value.hideInlineError();
      }
    } else {
      value.disableNextButton();
    }
  }

  public final void validateCashoutAmount(double amountInput, double balance) {
    // The int cast makes any amount below 1, such as 0.9, count as zero, and the zero check runs
    // before the balance check. This path does not compare against the minimum.
    if ((int) amountInput == 0) {
      value.showInlineError(KudoMobileApplication_.cancelNotifications().getString(R.string.cannot_cashout_zero));
    } else if (amountInput > balance) {
      value.showInlineError(KudoMobileApplication_.cancelNotifications().getString(R.string.balance_not_enough));
    } else {
      value.showConfirmationDialog();
    }
  }
}
