/*
 * Drives a BalanceView from two asynchronous sources: the repository's earning balance and a Long
 * read from the settings store. loadBalance shows the loader, then hides it and shows either the
 * balance or the error message. loadLastCashout treats the stored Long as epoch milliseconds and
 * enables or disables cashout depending on whether two days have passed since that time.
 */
package kudo.mobile.app.wallet.earnings;

import java.util.Calendar;
import java.util.Date;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.wallet.entity.EarningsBalanceEntity;

public final class BalancePresenter extends ValueHolder<BalanceContract.BalanceView> {

  private EarningsRepository repository;
  private SettingsStore settingsStore;

  BalancePresenter(
      final BalanceContract.BalanceView view,
      final EarningsRepository earningsRepository,
      final SettingsStore settingsStore) {
    setValue(view);
    this.repository = earningsRepository;
    this.settingsStore = settingsStore;
  }

  public final void loadBalance() {
    value.showLoading();
    repository.fetchEarningBalance(new Callback<EarningsBalanceEntity>() {
      @Override public void onSuccess(EarningsBalanceEntity response) {
        value.hideLoading();
        value.showBalance(response.getEarningBalance());
      }

      @Override public void onError(int errorCode, String message) {
        value.hideLoading();
        value.showError(message);
      }
    });
  }

  public final void loadLastCashout() {
    settingsStore.loadUserId(new Callback<Long>() {
      @Override public void onSuccess(Long response) {
        Calendar currentTime = Calendar.getInstance();
        Calendar lastCashout = Calendar.getInstance();
        lastCashout.setTime(new Date(response));
        // Worked example: a stored time of day D at 10:00 becomes D+2 at 10:00, so at D+1 the
        // current time is not after it and cashout is disabled. A stored 0 always enables cashout.
        lastCashout.add(Calendar.DAY_OF_MONTH, 2);
        boolean isPastTwoDays = currentTime.after(lastCashout);
        if (response != 0 && !isPastTwoDays) {
          value.disableCashout();
        } else {
          value.enableCashout();
        }
      }

      // Errors are ignored, so the cashout control keeps its previous state.
      @Override public void onError(int errorCode, String message) {

      }
    });
  }
}
