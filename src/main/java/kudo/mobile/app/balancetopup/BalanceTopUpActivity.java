/*
 * Runs the balance top-up screen. initViews builds a BalanceTopUpPresenter from the four injected
 * services, and the activity then acts as that presenter's view. It turns presenter callbacks into
 * bank-list, wallet-card, notification and dialog updates, or into launches of follow-up screens.
 * Taps from BankAdapter rows go back to the presenter through onBankClicked and onPositionClicked.
 * Leanplum variable changes are observed only between onResume and onPause. Several callbacks also
 * send top-up-home analytics events with a status or method parameter.
 */
package kudo.mobile.app.balancetopup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.detail.BalanceTopUpDetailActivity_;
import kudo.mobile.app.balancetopup.fif.detail.FifLoanInfoDetailActivity_;
import kudo.mobile.app.balancetopup.fif.detail.TopUpDetailType5;
import kudo.mobile.app.balancetopup.nearbyoutlet.NearbyOutletBalanceTopUpActivity_;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.wallet.GrabpayBalancePresenter;
import kudo.mobile.app.wallet.GrabpayWalletItemEntity;
import kudo.mobile.app.wallet.GrabpayWalletPresenter;
import kudo.mobile.app.wallet.deposit.DepositPresenter;
import kudo.mobile.app.wallet.earnings.EarningCashoutActivity_;
import kudo.mobile.app.wallet.earnings.EarningsRepository;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TransferMeta;

/**
 * The presenter receives this instance as its view, so every override below can be called by it.
 * The bank list reaches this class through the BankActionListener methods.
 */
public class BalanceTopUpActivity extends KudoActivity implements TopUpView.TopUpViewCallbacks, BankAdapter.BankActionListener {

  /**
   * These view fields are filled by onViewChanged in BalanceTopUpActivity_ once the layout is set.
   * They stay null before that, so no method that touches them may run earlier.
   */
  View notificationLayout;
  RecyclerView recyclerView;
  View grabpayWalletItem;
  View footerLogo;
  CardView earningWalletLayout;
  View earningWalletItem;
  ProgressBar earningBalanceProgress;
  KudoTextView earningBalanceText;

  CardView gpWalletLayout;
  TextView gpDescText;
  ImageView walletIcon;

  /**
   * Created lazily in initViews, so it is non-null once the views are bound.
   */
  GrabpayWalletItemEntity grabpayWalletEntity;

  /**
   * Set by AndroidInjection.inject at the start of onCreate. That is before initViews passes them
   * to the presenter constructor.
   */
  @Inject GrabpayWalletPresenter walletService;
  @Inject GrabpayBalancePresenter walletHelper;
  @Inject DepositPresenter balanceRepository;
  @Inject EarningsRepository earningsManager;

  /**
   * Null until initViews runs. onDestroy guards for that case, but onResumeFragments and the
   * Leanplum callback dereference it directly.
   */
  private BalanceTopUpPresenter presenter;
  private VariablesChangedCallback variablesCallback;
  /**
   * Both default to 0.0. They are only written by showEarningBalance.
   */
  private double earningsFee;
  private double earningsBalance;

  /**
   * Needs the bound views and the injected services, so it must run after injection and after
   * setContentView. Each call replaces the presenter with a new instance.
   */
  public final void initViews() {
    ActionBar toolbar = getSupportActionBar();
    if (toolbar != null) {
      toolbar.setDisplayHomeAsUpEnabled(true);
      toolbar.setTitle(getString(R.string.profile_trx_menu_topup_deposit));
    }

    if (grabpayWalletEntity == null) {
      grabpayWalletEntity = new GrabpayWalletItemEntity();
    }

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The activity is passed as the view, so the presenter's results come back through the
    // callback overrides in this class.
    presenter = new BalanceTopUpPresenter(this, walletService, balanceRepository, walletHelper, earningsManager);
  }

  @Override protected void onCreate(Bundle onSavedInstanceState) {
    // Injection must come before super.onCreate. The subclass's setContentView leads to initViews,
    // which reads the injected fields.
    AndroidInjection.inject(this);
    super.onCreate(onSavedInstanceState);
    // When AccountUtils.isTypeZero() is true, application.openFlagged is called with NEW_TASK and
    // CLEAR_TASK combined. This method itself neither returns early nor finishes.
    if (AccountUtils.isTypeZero()) {
      application.openFlagged(this, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // A fresh callback is registered on every resume and removed in onPause. Leanplum therefore
    // only calls back while the screen is in the foreground.
    variablesCallback = new VariablesChangedCallback() {
      @Override public void variablesChanged() {
        refreshOvoVisibility();
        presenter.showGrabpayWallet();
      }
    };
    Leanplum.addVariablesChangedHandler(variablesCallback);
    // Re-applied straight away, because the variable may have changed while the screen was paused
    // and no callback would have fired.
    refreshOvoVisibility();
  }

  @Override protected void onPause() {
    super.onPause();
    Leanplum.removeVariablesChangedHandler(variablesCallback);
    // Nulling the field drops the reference to the removed handler.
    variablesCallback = null;
  }

  /**
   * GONE, not INVISIBLE, so the footer takes no space when sUseOvoWallet is false.
   */
  private void refreshOvoVisibility() {
    if (KudoLeanplumVariables.sUseOvoWallet) {
      footerLogo.setVisibility(View.VISIBLE);
    } else {
      footerLogo.setVisibility(View.GONE);
    }
  }

  @Override protected void onDestroy() {
    // The presenter may be null if initViews never ran. It is cleared before super.onDestroy tears
    // down the activity.
    if (presenter != null) {
      presenter.clear();
    }
    super.onDestroy();
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    // Runs on each fragment resume, so the active-deposit check repeats whenever the user comes
    // back to this screen.
    presenter.checkActiveDeposit();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onBankClicked(Bank bank) {
    presenter.onBankSelected(bank);
    // The analytics method label is the bank's own name, unlike the fixed labels used in
    // showDetailType5 and showDetailType2.
    trackTopUpMethod(bank.getBankName());
  }

  @Override public void finishWithResult() {
    // Result code 100 is what a caller started for result receives.
    setResult(100);
    finish();
  }

  @Override public void showPage3(TopUpDetailType3.Page3 page, TransferMeta meta) {
    // CLEAR_TOP plus the finish() below leaves the in-process screen on top, with this screen
    // removed from the back stack.
    BalanceTopUpInProcessActivity_.intent(this)
        .withPage(Parcels.wrap(page))
        .withTransferMeta(Parcels.wrap(meta))
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .start();
    finish();
  }

  @Override public void onPositionClicked(int position) {
    // The adapter position is passed on unchanged; the presenter maps it to a bank.
    presenter.onBankClicked(position);
  }

  @Override public void showBank(Bank bank) {
    BalanceTopUpDetailActivity_.builder(this).bankExtra(Parcels.wrap(bank)).start();
  }

  @Override public void dimEarningWallet() {
    earningWalletItem.setAlpha(0.5f);
  }

  @Override public void showDetailType3(TopUpDetailType3 topUpDetail, BankLink bankLink) {
    ManualTransferActivity_.intentBuilder(this).topUpExtra(Parcels.wrap(topUpDetail)).bankLinkExtra(Parcels.wrap(bankLink)).start();
  }

  @Override public void showDetailType5(TopUpDetailType5 topUpDetail, Bank bank) {
    // A fixed label is logged here instead of the bank name.
    trackTopUpMethod("Danastra");
    FifLoanInfoDetailActivity_.newIntentBuilder(this).bank(Parcels.wrap(bank)).topUp(Parcels.wrap(topUpDetail)).start();
  }

  /**
   * Pressing OK closes the whole screen, not just the dialog.
   */
  @Override public void showErrorDialog(String message) {
    showConfirmDialog(
        getString(R.string.oops),
        message,
        getString(R.string.ok),
        "Error_balance_dialog_tag",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        });
  }

  @Override public void showBankDetail(Bank bank) {
    // Goes through onBankClicked, so presenter.onBankSelected runs and the analytics event is sent
    // again.
    onBankClicked(bank);
  }

  @Override public void showDetailType2(TopUpDetailType2 topUpDetail, BankLink bankLink) {
    NearbyOutletBalanceTopUpActivity_.builder(this)
        .withTopUp(Parcels.wrap(topUpDetail))
        .withBankLink(Parcels.wrap(bankLink))
        .start();
    trackTopUpMethod(getString(R.string.analytic_alfamart));
  }

  @Override public void showBanks(List<Bank> bankList) {
    // A new adapter is built on each call, replacing the previous list completely.
    BankAdapter adapter = new BankAdapter(this, bankList, this);
    recyclerView.setAdapter(adapter);
  }

  @Override public void showLoading(String message) {
    super.showLoading(message);
  }

  /**
   * Dismissing this dialog finishes the activity.
   */
  @Override public void showInfoDialog(CharSequence title, CharSequence message, CharSequence negativeButtonText, String tag) {
    showConfirmDialog(title, message, negativeButtonText, tag, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
  }

  /**
   * Unlike showInfoDialog, dismissing this one keeps the screen open and re-runs the
   * active-deposit check.
   */
  @Override public void showWarningDialog(CharSequence title, CharSequence message, CharSequence negativeButtonText, String tag) {
    showConfirmDialog(title, message, negativeButtonText, tag, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        presenter.checkActiveDeposit();
      }
    });
  }

  @Override public void showReloadSnackbar(String message) {
    // Retrying reloads both the bank list and the wallet card, whichever of them failed.
    showRetrySnackbar(recyclerView, message, new View.OnClickListener() {
      @Override public void onClick(View view) {
        presenter.loadBanks();
        presenter.loadGrabpayWallet();
      }
    });
  }

  /**
   * Fills the card from the entity, then asks the presenter to load that wallet's balance. The two
   * card containers are made visible at the end.
   */
  @Override public void showGrabpayWallet(GrabpayWalletItemEntity grabpayWalletItemEntity) {
    ImageLoader.loadImageDefault(grabpayWalletItemEntity.getIconUrl(), walletIcon);
    gpDescText.setText(grabpayWalletItemEntity.getDescription());
    gpDescText.setTextSize(12);

    presenter.loadGrabpayBalance(grabpayWalletItemEntity);

    // Full opacity undoes the 0.5 alpha set by disableGrabpayWallet.
    grabpayWalletItem.setAlpha(1f);
    grabpayWalletItem.setVisibility(View.VISIBLE);
    gpWalletLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showEarningWallet() {
    earningWalletLayout.setVisibility(View.VISIBLE);
    earningWalletItem.setVisibility(View.VISIBLE);
  }

  /**
   * The balance text replaces the progress bar, which is hidden once a value arrives.
   */
  @Override public void showEarningBalance(double balance, double minimumCashout) {
    // Saved for openEarningCashout, which passes both values to the cash-out screen. Until this runs,
    // both are 0.0.
    earningsBalance = balance;
    earningsFee = minimumCashout;
    earningBalanceText.setText(NumberFormatUtils.formatCurrency(balance));
    earningBalanceProgress.setVisibility(View.GONE);
  }

  @Override public void hideEarningWallet() {
    earningWalletLayout.setVisibility(View.GONE);
    earningWalletItem.setVisibility(View.GONE);
  }

  @Override public void showBalance(double balance) {
    // Marks the wallet as linked in analytics before the balance text is shown.
    Map<String, Object> params = new HashMap();
    params.put("gp_oa_status","linked");
    application.getAnalyticsTracker().advanceToWithParams("TOP_UP_HOME",params);

    ImageView arrowImage = (ImageView) grabpayWalletItem.findViewById(R.id.iv_arrow_next);
    TextView statusText = (TextView) grabpayWalletItem.findViewById(R.id.tv_gp_connection_status);

    String formattedBalance = NumberFormatUtils.formatCurrency(balance);

    statusText.setText(formattedBalance);
    statusText.setTextColor(getResources().getColor(android.R.color.black));
    // Tinting black with MULTIPLY darkens the arrow icon to match the black balance text.
    arrowImage.setColorFilter(getResources().getColor(android.R.color.black),  android.graphics.PorterDuff.Mode.MULTIPLY);
    statusText.setTextSize(16);
  }

  /**
   * Styles the status text as a button from the entity's button data. An empty color string
   * becomes transparent; anything else goes through Color.parseColor, for example "#FF0000", which
   * throws IllegalArgumentException on an unrecognised format.
   */
  @Override public void showGrabpayDetail(final GrabpayWalletItemEntity grabpayWalletItemEntity) {
    TextView statusText = (TextView) grabpayWalletItem.findViewById(R.id.tv_gp_connection_status);
    ImageView arrowImage = (ImageView) grabpayWalletItem.findViewById(R.id.iv_arrow_next);

    statusText.setText(grabpayWalletItemEntity.getButton().getName().toUpperCase());

    if (grabpayWalletItemEntity.getButton().getColor().equals("")) {
      statusText.setTextColor(getResources().getColor(android.R.color.transparent));
    } else {
      statusText.setTextColor(Color.parseColor(grabpayWalletItemEntity.getButton().getColor()));
    }

    if (grabpayWalletItemEntity.getButton().getBackgroundColor().equals("")) {
      statusText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    } else {
      statusText.setBackgroundColor(Color.parseColor(grabpayWalletItemEntity.getButton().getBackgroundColor()));
    }

    statusText.setPadding(10, 10, 10, 10);
    statusText.setTextSize(12);
    statusText.setTypeface(Typeface.DEFAULT_BOLD);

    // This tint is only applied when the text color is empty, and the arrow is hidden just below
    // anyway unless a CTA link exists.
    if (grabpayWalletItemEntity.getButton().getColor().equals("")) {
      arrowImage.setColorFilter(getResources().getColor(android.R.color.transparent),  android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    // Starts disabled with the arrow hidden. Only a non-empty ctaLink turns the text into a
    // tappable control.
    statusText.setEnabled(false);
    arrowImage.setVisibility(View.GONE);

    if (!grabpayWalletItemEntity.getButton().getCtaLink().equals("")) {
      Map<String, Object> params = new HashMap();
      params.put("gp_oa_status", "not_linked");
      application.getAnalyticsTracker().advanceToWithParams("TOP_UP_HOME", params);
      statusText.setOnClickListener((View v) -> {
        application.getAnalyticsTracker().trackStateEvent("OA_GO_TO_LINKAGE_PROCESS", "TOP_UP_HOME");

        String uri = "kudo://" + getString(R.string.grab_wallet_host) + "/" + grabpayWalletItemEntity.getButton().getCtaLink();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
      });
      arrowImage.setVisibility(View.VISIBLE);
      statusText.setTextSize(14);
      statusText.setEnabled(true);
    } else {
      arrowImage.setVisibility(View.GONE);
    }
  }

  @Override public void disableGrabpayWallet() {
    // Dims the item to half opacity and makes a tap show the maintenance dialog. showGrabpayWallet
    // restores the opacity but does not replace this click listener.
    TextView statusText = (TextView) grabpayWalletItem.findViewById(R.id.tv_gp_connection_status);
    statusText.setEnabled(false);
    grabpayWalletItem.setAlpha(.5f);
    grabpayWalletItem.setOnClickListener(view -> onGpMaintenanceClick(view));
  }

  /**
   * Only the item is hidden; gpWalletLayout keeps its current visibility.
   */
  @Override public void hideGrabpayWallet() {
    Map<String, Object> params = new HashMap();
    params.put("gp_oa_status","not_eligible");
    application.getAnalyticsTracker().advanceToWithParams("TOP_UP_HOME",params);
    grabpayWalletItem.setVisibility(View.GONE);
  }

  /**
   * The wallet-load and balance-load spinners are separate views, pb_gp_wallet and pb_gp_balance,
   * so each load toggles its own.
   */
  @Override public void setGrabpayWalletProgressVisibility(int visibility) {
    ProgressBar progressBar = (ProgressBar) grabpayWalletItem.findViewById(R.id.pb_gp_wallet);
    progressBar.setVisibility(visibility);
  }

  @Override public void setGrabpayBalanceProgressVisibility(int visibility) {
    ProgressBar progressBar = (ProgressBar) grabpayWalletItem.findViewById(R.id.pb_gp_balance);
    progressBar.setVisibility(visibility);
  }

  /**
   * Flag 1 writes the first text line and flag 2 the second. Any other flag shows the container
   * without changing either line. A line shown earlier stays visible when the other flag arrives.
   */
  @Override public void showNotification(int flag, String message) {
    LinearLayout notifLayout = (LinearLayout) notificationLayout.findViewById(R.id.balance_topup_notification_fl);
    TextView notif1 = (TextView) notificationLayout.findViewById(R.id.balance_topup_notification1_tv);
    TextView notif2 = (TextView) notificationLayout.findViewById(R.id.balance_topup_notification2_tv);

    notificationLayout.setVisibility(View.VISIBLE);
    notifLayout.setVisibility(View.VISIBLE);
    if (flag == 1) {
      notif1.setText(message);
      notif1.setVisibility(View.VISIBLE);
    } else if (flag == 2) {
      notif2.setText(message);
      notif2.setVisibility(View.VISIBLE);
    }
  }

  @Override public void openEarningCashout() {
    // Uses the values from the last showEarningBalance call, or 0.0 if there was none.
    EarningCashoutActivity_.intentBuilder(this).setBalance(earningsBalance).setMinimumCashout(earningsFee).start();
  }

  /**
   * Bound to the earningWalletLayout click in BalanceTopUpActivity_. The presenter decides whether
   * openEarningCashout follows.
   */
  public final void onEarningWalletClick() {
    presenter.onCashoutClicked();
  }

  /**
   * Sends TOP_UP_GO_TO_METHOD with state TOP_UP_HOME and a single top_up_method parameter.
   */
  private void trackTopUpMethod(String method) {
    Map<String, Object> params = new HashMap<>();
    params.put("top_up_method", method);
    application.getAnalyticsTracker().trackStateMap("TOP_UP_GO_TO_METHOD", "TOP_UP_HOME", params);
  }

  @Override public void onMaintenanceClicked(String message) {
    // The maintenance message is inserted into the menu_disabled_message format string, and the
    // snackbar has no action.
    showContentSnackbar(getString(R.string.menu_disabled_message, message), null, -1);
  }

  private void onGpMaintenanceClick(View view) {
    ConfirmDialogFragment alertDialog = showStyledAlertDialog(getString(R.string.grabpay_topup_alert_maintenance_tittle), getString(R.string.grabpay_topup_alert_maintenance_message),
        getString(R.string.grabpay_menu_disable_alert_negatif),
        null, R.style.AppTheme_Kudo_Dialog_Alert_Grabpay, "TAG_ALERT_DIALOG");
    // showStyledAlertDialog may return null. The dismiss listener is only attached when a dialog
    // was returned.
    if (alertDialog != null) {
      alertDialog.setClickListener((dialog, which) -> {
        onMaintenanceDismiss(dialog, which);
      });
    }
  }

  private void onMaintenanceDismiss(DialogInterface dialog, int which) {
    dismissDialog(dialog);
  }
}
