/*
 * Drives the main earnings screen from several independent asynchronous requests: earning balance,
 * wallet status, bank account, user status, migration status and the stored last-cashout time. A
 * shared counter hides the screen loader only after both the balance request and a wallet request
 * made without its own dialog have finished, in either order. Two flags carry results between
 * calls. cashoutSuspended from loadBalance gates onCashoutClicked, and pendingVerification from
 * checkUserStatus gates validateBankAccount, so those requests must complete first to take effect.
 */
package kudo.mobile.app.wallet.earnings;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;
import kudo.mobile.app.wallet.entity.EarningsBalanceEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletStatusMigrationEntity;

public final class EarningsPresenter extends ValueHolder<EarningsContract.EarningsView> {

  private EarningsRepository mRepository;
  private SettingsStore mSettingsStore;
  private LocalUserDataSource mUserDataSource;

  // Balance and wallet requests that must both finish before the loader is hidden
  AtomicInteger pendingRequests = new AtomicInteger(2);
  /**
   * Set when a balance response reports cashout inactive; nothing in this class resets it to
   * false.
   */
  private boolean cashoutSuspended;
  /**
   * Set by checkUserStatus; like cashoutSuspended, it is never cleared here.
   */
  private boolean pendingVerification;

  EarningsPresenter(final EarningsContract.EarningsView view,
      final EarningsRepository earningsRepository,
      final SettingsStore settingsStore, final LocalUserDataSource userDataSource) {
    setValue(view);
    mRepository = earningsRepository;
    mSettingsStore = settingsStore;
    mUserDataSource = userDataSource;
  }

  public final void loadBalance() {
    value.showLoading();
    mRepository.fetchEarningBalance(new Callback<EarningsBalanceEntity>() {
      @Override public void onSuccess(EarningsBalanceEntity response) {
        if (hasValue()) {
          value.showBalance(response.getEarningBalance(), response.getMinimumCashoutDeposit());
          if (!response.isActiveCashout()) {
            cashoutSuspended = true;
            value.showCashoutSuspended();
          }
          // Example: the counter starts at 2. If this response arrives first, it drops to 1 and
          // the loader stays; the wallet response then drops it to 0 and hides it.
          if (pendingRequests.decrementAndGet() == 0) {
            value.hideLoading();
          }
        }
      }

      @Override public void onError(int errorCode, String message) {
        if (hasValue()) {
          // The error message is shown only when this callback is the one that brings the count to
          // 0, that is, after the wallet request has already finished.
          if (pendingRequests.decrementAndGet() == 0) {
            value.hideLoading();
            value.showBalanceError(message);
          }
        }
      }
    });
  }

  public final void validateBankAccount(EarningBankAccountEntity accountEntity) {
    // A pending verification wins. Otherwise an account with no name triggers a fetch of the
    // account data for the bank form, and a named account goes straight to the bank info.
    if (!pendingVerification) {
      if (TextUtils.isEmpty(accountEntity.getAccountName())) {
        value.showLoading();
        mRepository.fetchEarningAccount(new Callback<BankAccountEntity>() {
          @Override public void onSuccess(BankAccountEntity response) {
            if (hasValue()) {
              value.hideLoading();
              value.showBankForm(response);
            }
          }

          @Override public void onError(int errorCode, String message) {
            if (hasValue()) {
              value.hideLoading();
              value.showError(message);
            }
          }
        });
      } else {
        value.showBankInfo();
      }
    } else {
      value.showPendingVerification();
    }
  }

  public final void loadLastCashout() {
    mSettingsStore.loadUserId(new Callback<Long>() {
      @Override public void onSuccess(Long response) {
        Calendar currentTime = Calendar.getInstance();
        Calendar lastCashout = Calendar.getInstance();
        lastCashout.setTime(new Date(response));
        // With a stored time of day D at 10:00, the deadline is D+2 at 10:00, and any earlier
        // current time shows the cooldown. A stored 0 shows cashout as available.
        lastCashout.add(Calendar.DAY_OF_MONTH, 2);
        boolean isPastTwoDays = currentTime.after(lastCashout);
        if (response != 0 && !isPastTwoDays) {
          value.showCashoutCooldown();
        } else {
          value.showCashoutAvailable();
        }
      }

      // Failures are ignored, leaving the cashout state as it was.
      @Override public void onError(int errorCode, String message) {

      }
    });
  }

  public final void onCashoutClicked() {
    if (cashoutSuspended) {
      value.showError("Fitur ini tidak dapat digunakan untuk beberapa waktu");
    } else {
      value.showCashoutScreen();
    }
  }

  public final void checkUserStatus() {
    mUserDataSource.getUser(new UserDataSource.UserCallback() {
      @Override public void onSuccess(User user) {
        // Any active status other than 3 marks verification pending and asks the view for the
        // migration prompt; errors change nothing.
        if (user.getActiveStatus() != 3) {
          pendingVerification = true;
          value.showMigrationRequired();
        }
      }

      @Override public void onError(int errorCode, String responseMessage) {

      }
    });
  }

  public final void loadWallets(boolean showLoadingDialog) {
    if (showLoadingDialog) {
      value.showLoadingWallets();
    }
    mRepository.fetchOvoStatus(new Callback<WalletBalanceGroup>() {
      @Override
      public void onSuccess(WalletBalanceGroup response) {
        if (hasValue()) {
          // The wallet counts as loaded only when the list is non-null and non-empty and its first
          // entry has successLoad 1. Only that first entry's status is read: 1 shows it active,
          // and any other value shows it inactive.
          if (response.getWallets() != null && (response.getWallets().size() != 0)
              && response.getWallets().get(0).getSuccessLoad() == 1) {
            if (response.getWallets().get(0).getStatus() == 1) {
              value.showWalletActive();
            } else {
              value.showWalletInactive();
            }
          } else {
            value.showWalletError();
          }
          // With showLoadingDialog true, the wallet uses its own loader and the shared counter is
          // left alone. With false, this response counts toward hiding the screen loader.
          if (!showLoadingDialog) {
            if (pendingRequests.decrementAndGet() == 0) {
              value.hideLoading();
            }
          } else {
            value.hideWalletLoading();
          }
        }
      }

      @Override
      public void onError(int errorCode, String message) {
        if (hasValue()) {
          if (!showLoadingDialog) {
            if (pendingRequests.decrementAndGet() == 0) {
              value.hideLoading();
            }
          } else {
            value.hideWalletLoading();
          }
          value.showWalletError();
        }
      }
    });
  }

  public final void checkMigration() {
    // A failed request hides the SPP card by passing false.
    mRepository.fetchMigrationStatus(new Callback<WalletStatusMigrationEntity>() {
      @Override public void onSuccess(WalletStatusMigrationEntity response) {
        value.showSppCard(response.isShowSppCard());
      }

      @Override public void onError(int errorCode, String message) {
        value.showSppCard(false);
      }
    });
  }
}
