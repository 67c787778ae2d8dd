/*
 * Confirms an earnings bank account with a hashed PIN and reports the result to a
 * BankConfirmationView. On success it records the current time in milliseconds through the
 * settings store before telling the view.
 */
package kudo.mobile.app.wallet.earnings;

import java.util.Calendar;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.base.ValueHolder;

public final class BankConfirmationPresenter extends ValueHolder<BankConfirmationContract.BankConfirmationView> {

  private EarningsRepository repository;
  private SettingsStore settingsStore;

  BankConfirmationPresenter(
      final BankConfirmationContract.BankConfirmationView view,
      final EarningsRepository earningsRepository,
      final SettingsStore settingsStore) {
    setValue(view);
    this.repository = earningsRepository;
    this.settingsStore = settingsStore;
  }

  public final void confirmBankAccount(String hashedPin) {
    value.showLoading();
    repository.registerEarningAccount(hashedPin, new Callback<String>() {
      @Override public void onSuccess(String response) {
        value.hideLoading();
        // The current time is written via saveUserId before onConfirmSuccess runs; the
        // loadLastCashout methods of the other presenters read a Long from loadUserId and treat it
        // as epoch milliseconds.
        settingsStore.saveUserId(Calendar.getInstance().getTimeInMillis());
        value.onConfirmSuccess();
      }

      @Override public void onError(int errorCode, String message) {
        value.hideLoading();
        value.showError(errorCode, message);
      }
    });
  }
}
