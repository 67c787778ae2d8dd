/*
 * Shows the user's earnings balance and linked bank account, and routes each earnings action
 * through an EarningsPresenter that calls back into the view methods here. setupBankInfo runs once
 * the layout views are bound. It builds the presenter if none exists, asks it for user status and
 * balance, and fills the bank section from earningBankAccountEntity. onResume registers a Leanplum
 * variables handler and reloads wallets, and onPause unregisters that handler. The wallet status
 * callbacks only show OVO views while KudoLeanplumVariables.sDenariiToOvo is true, and the
 * Leanplum handler hides them when it is false.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.ConfirmationBottomSheetDialog;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.base.SettingsStore;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.entity.BankAccountEntity;
import kudo.mobile.app.wallet.entity.EarningBankAccountEntity;

public class NewEarningBankInfoActivity extends KudoActivity
    implements EarningsContract.EarningsView {

  /**
   * Created lazily in setupBankInfo, so it stays null until the layout has been bound; methods
   * that use it assume that has happened.
   */
  private EarningsPresenter presenter;

  /**
   * Filled from intent extras before onCreate. earningBankAccountEntity must be non-null by the
   * time setupBankInfo runs, because it is read there without a null check.
   */
  BankAccountEntity bankAccountEntity;
  EarningBankAccountEntity earningBankAccountEntity;
  String bankName;

  /**
   * Set by the member injector during onCreate, before setupBankInfo hands bankRepository to the
   * presenter.
   */
  EarningsRepository bankRepository;
  AnalyticsTracker analyticsTracker;
  WalletPreferences walletManager;

  KudoTextView amountText;
  LinearLayout bankAccountContainer;
  KudoTextView bankContainerText;
  KudoTextView bankNameText;
  KudoTextView accountNumberText;
  KudoTextView accountNameText;
  ImageView bankMenuIcon;
  LinearLayout cashoutContainer;
  LinearLayout cashoutToSaldoButton;
  KudoTextView topUpEarningText;
  CardView earningBankInfoCard;
  KudoTextView bankInfoDescText;
  CardView cashoutCard;
  LinearLayout ovoCashoutContainer;
  KudoButton ovoActiveButton;
  LinearLayout ovoCashoutToSaldoButton;
  ProgressBar ovoProgressBar;
  KudoTextView ovoCashoutDescText;
  KudoButton ovoRefreshButton;
  ImageView ovoWarningIcon;

  /**
   * Last values reported by showBalance, kept so the cashout screens can be launched with them;
   * both stay 0.0 until the presenter reports a balance.
   */
  double balance;
  double minimumCashoutAmount;
  /**
   * Recreated in each onResume and cleared in onPause, so each resume registers a fresh handler
   * that the next pause removes.
   */
  VariablesChangedCallback variablesChangedCallback;

  LoadingDialogFragment progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate so the injected fields are already set when the layout
    // is bound and setupBankInfo reads them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  protected final void setupBankInfo() {
    // Created once per setup and reused by showLoading and hideLoading, so show and dismiss act on
    // the same dialog instance.
    progressDialog = LoadingDialogFragment.newInstance(getString(R.string.please_wait));

    showActionBarTitle(getString(R.string.earning_action_bar_title_new), false, true);
    // Only built when absent, so a presenter supplied beforehand is kept and a repeated setup
    // reuses the existing one.
    if (presenter == null) {
      presenter = new EarningsPresenter(
          this,
          bankRepository,
          SettingsStore.getInstance(application.getSettingsStore()),
          LocalUserDataSource.getInstance(application.getAppSettings())
      );
    }

    presenter.checkUserStatus();
    presenter.loadBalance();

    // TextUtils.isEmpty treats null and "" alike. An empty name means no bank is linked, so the
    // account rows and menu are hidden and the header offers to add a bank; otherwise the name,
    // bank name and number are shown with a schedule link.
    if (TextUtils.isEmpty(earningBankAccountEntity.getAccountName())) {
      bankAccountContainer.setVisibility(View.GONE);
      bankContainerText.setText(getString(R.string.add_bank));
      bankMenuIcon.setVisibility(View.GONE);
      bankInfoDescText.setText(getString(R.string.bank_info_desc_null));
    } else {
      accountNameText.setText(earningBankAccountEntity.getAccountName());
      bankNameText.setText(bankName);
      accountNumberText.setText(earningBankAccountEntity.getAccountNumber());

      bankAccountContainer.setVisibility(View.VISIBLE);
      bankContainerText.setText(getString(R.string.view_schedule));
      bankMenuIcon.setVisibility(View.VISIBLE);
    }

    analyticsTracker.advanceTo("EARNING_CASHOUT");
    Leanplum.addVariablesChangedHandler(variablesChangedCallback);
  }

  public final void refreshEarnings() {
    // Bound to the OVO refresh button; it passes true where onResume passes false.
    presenter.loadWallets(true);
  }

  @Override protected void onResume() {
    super.onResume();

    // The handler reloads wallets when the sDenariiToOvo flag is on and hides both OVO cashout
    // views when it is off, so a flag change while resumed updates that section.
    variablesChangedCallback = new VariablesChangedCallback() {
      @Override public final void variablesChanged() {
        if (KudoLeanplumVariables.sDenariiToOvo) {
          presenter.loadWallets(false);
        } else {
          ovoCashoutToSaldoButton.setVisibility(View.GONE);
          ovoCashoutContainer.setVisibility(View.GONE);
        }
      }
    };

    Leanplum.addVariablesChangedHandler(variablesChangedCallback);

    // The cashout card starts hidden on every resume and is shown again only if the presenter
    // calls showSppCard(true).
    showSppCard(false);

    // presenter is non-null here when started as NewEarningBankInfoActivity_, because
    // setupBankInfo ran during onCreate when the layout was bound.
    presenter.checkMigration();
    presenter.loadWallets(false);
  }

  @Override public final void showSppCard(boolean visible) {
    if (visible) {
      cashoutCard.setVisibility(View.VISIBLE);
    } else {
      cashoutCard.setVisibility(View.GONE);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public final void showBalance(double balance, double minimumCashoutAmount) {
    // Stored for showCashoutScreen and the OVO cashout click, which pass both values on as extras.
    this.minimumCashoutAmount = minimumCashoutAmount;
    this.balance = balance;
    amountText.setText(NumberFormatUtils.formatCurrency(balance));
  }

  @Override public final void showLoading() {
    // After the state is saved, a fragment transaction would throw IllegalStateException, so the
    // call is skipped; a skipped show or dismiss is not retried later.
    if (!isStateSaved()) {
      progressDialog.show(getSupportFragmentManager(), "loading");
    }
  }

  @Override public final void hideLoading() {
    if (!isStateSaved()) {
      progressDialog.dismiss();
    }
  }

  @Override public final void showError(String message) {
    showMessage(message);
  }

  @Override public final void showBankForm(BankAccountEntity bankAccountEntity) {
    EarningBankFormActivity_.startIntent(this).withBankAccount(bankAccountEntity).withEditMode().start();
  }

  @Override protected void onPause() {
    super.onPause();

    if (variablesChangedCallback != null) {
      Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
      variablesChangedCallback = null;
    }
  }

  @Override public final void showBankInfo() {
    // Shows the cashout schedule text from earningBankAccountEntity, with null passed for both
    // button texts.
    ConfirmationBottomSheetDialog.builder()
        .title("Info Jadwal")
        .message(earningBankAccountEntity.getInfoCashout())
        .positiveButtonText((String) null)
        .negativeButtonText(null)
        .create()
        .show(getSupportFragmentManager(), "earnings_bottom_sheet_dialog");
  }

  @Override public final void showCashoutAvailable() {
    ChangeBankAccountActivity_.createIntentBuilder(this).start();
  }

  @Override public final void showCashoutCooldown() {
    // The dialog is tagged with EarningBankInfoActivity's simple name, and its one button only
    // dismisses it.
    showFragmentDialog(true, getString(R.string.change_bank_error_title),
        getString(R.string.change_bank_error_message), getString(R.string.back),
        EarningBankInfoActivity.class.getSimpleName(), (dialog, which) -> dialog.dismiss(), false);
  }

  @Override public final void showCashoutSuspended() {
    // Only the colours change here; the click listener attached by the subclass stays in place.
    cashoutToSaldoButton.setBackgroundColor(getResources().getColor(R.color.grey_disable));
    topUpEarningText.setTextColor(getResources().getColor(R.color.grey_disable_text));
  }

  @Override public final void showCashoutScreen() {
    analyticsTracker.trackStateEvent("GO_TO_EARNING_CASHOUT_SPP_FORM", "EARNING_CASHOUT");
    EarningCashoutActivity_.intentBuilder(this).setBalance(balance).setMinimumCashout(minimumCashoutAmount).start();
  }

  @Override public final void showMigrationRequired() {
    // Half opacity dims the bank card; nothing here blocks clicks on it.
    earningBankInfoCard.setAlpha(0.5f);
  }

  @Override public final void showPendingVerification() {
    ConfirmDialogFragment confirmationDialog =
        ConfirmDialogFragment.newInstanceWithTheme(
            getString(R.string.earning_top_up_verfication_title_dialog),
            getString(R.string.earning_top_up_verfication_message_dialog),
            getString(R.string.earning_top_up_verfication_positive_button_dialog),
            getString(R.string.earning_top_up_verfication_negative_button_dialog),
            R.style.AppTheme_Kudo_Dialog_Alert_Confirmation);
    // Only the positive button opens verification; any other button does nothing in the handler
    // below.
    confirmationDialog.setClickListener(this::onTopUpVerificationClick);
    confirmationDialog.show(getSupportFragmentManager(), "confirmation_dialog_verfied_tag");
  }

  private void onTopUpVerificationClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      VerificationActivity_.intent(this).start();
    }
  }

  @Override public final void showBalanceError(String message) {
    // Confirming the dialog runs onBalanceErrorOk, which finishes this activity whichever button
    // reported the click.
    showConfirmDialog(getString(R.string.oops), message, getString(R.string.ok),
        "error_balance_dialog", this::onBalanceErrorOk);
  }

  private void onBalanceErrorOk(DialogInterface dialog, int which) {
    finish();
  }

  @Override public final void showWalletInactive() {
    // Each of the three wallet status methods does nothing while sDenariiToOvo is off. Each only
    // turns its own controls visible and hides none shown by the others. For example, after
    // showWalletInactive and then showWalletActive, both the activate button and the cashout
    // button are visible.
    if (KudoLeanplumVariables.sDenariiToOvo) {
      ovoCashoutContainer.setVisibility(View.VISIBLE);
      ovoCashoutDescText.setVisibility(View.VISIBLE);
      ovoCashoutDescText.setText(getString(R.string.denarii_ovo_inactive_desc));
      ovoActiveButton.setVisibility(View.VISIBLE);
      ovoWarningIcon.setVisibility(View.GONE);
    }
  }

  @Override public final void showWalletActive() {
    if (KudoLeanplumVariables.sDenariiToOvo) {
      ovoCashoutContainer.setVisibility(View.VISIBLE);
      ovoCashoutDescText.setVisibility(View.VISIBLE);
      ovoCashoutDescText.setText(getString(R.string.denarii_ovo_active_desc));
      ovoCashoutToSaldoButton.setVisibility(View.VISIBLE);
      ovoWarningIcon.setVisibility(View.GONE);
    }
  }

  @Override public final void showWalletError() {
    if (KudoLeanplumVariables.sDenariiToOvo) {
      ovoCashoutContainer.setVisibility(View.VISIBLE);
      ovoCashoutDescText.setVisibility(View.VISIBLE);
      ovoCashoutDescText.setText(getString(R.string.ovo_earning_failed_load));
      ovoRefreshButton.setVisibility(View.VISIBLE);
      ovoWarningIcon.setVisibility(View.VISIBLE);
    }
  }

  @Override public final void showLoadingWallets() {
    // Runs regardless of the flag. It hides the description, refresh button and warning while the
    // bar shows, and hideWalletLoading only hides the bar again, leaving the status callbacks to
    // restore the rest.
    ovoProgressBar.setVisibility(View.VISIBLE);
    ovoCashoutDescText.setVisibility(View.GONE);
    ovoRefreshButton.setVisibility(View.GONE);
    ovoWarningIcon.setVisibility(View.GONE);
  }

  @Override public final void hideWalletLoading() {
    ovoProgressBar.setVisibility(View.GONE);
  }

  public final void onOvoRefreshClick() {
    // Forwards to the presenter's cashout click handling; the subclass wires this to
    // cashoutToSaldoButton.
    presenter.onCashoutClicked();
  }

  public final void onChangeBankClick() {
    presenter.validateBankAccount(earningBankAccountEntity);
  }

  public final void showBankMenu() {
    PopupMenu popupMenu = new PopupMenu(this, bankMenuIcon);
    popupMenu.getMenuInflater().inflate(R.menu.earning_info_menu, popupMenu.getMenu());
    popupMenu.show();
    // The listener is attached after show, which still takes effect because item clicks only
    // arrive later on the main thread.
    popupMenu.setOnMenuItemClickListener(this::onBankMenuItemClick);
  }

  private boolean onBankMenuItemClick(MenuItem item) {
    // Only the edit item is handled, by loading the last cashout; returning false for any other
    // item leaves it to the menu's default handling.
    if (item.getItemId() == R.id.action_edit_bank) {
      presenter.loadLastCashout();
      return true;
    } else {
      return false;
    }
  }
}
