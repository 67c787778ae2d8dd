/*
 * Runs the OVO top-up screen as a chain of LiveData results from its view model. Each resume
 * requests the OVO status and the wallet balance. The balance result either prompts for an unset
 * OVO PIN or requests the bank channel list and the earning balance. The status result decides
 * whether to request the upgrade status, which drives the upgrade banner. Taps in the channel list
 * arrive as EventBus events that toggle selection or open the detail and outlet screens, and a
 * Leanplum callback, added on each resume and removed on pause, shows or hides the earning card.
 */
package kudo.mobile.app.wallet.topup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.LeanplumVariables;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.WalletResources.WalletStringResources;
import kudo.mobile.app.wallet.WalletResources.WalletStyles;
import kudo.mobile.app.wallet.databinding.OvoBalanceTopUpBinding;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;
import kudo.mobile.app.wallet.earning.OvoEarningCashoutActivity;
import kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel;
import kudo.mobile.app.wallet.entity.BankChannel;
import kudo.mobile.app.wallet.entity.OvoNotifEntity;
import kudo.mobile.app.wallet.entity.OvoPinRequestEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.VerifyPinEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletEarningBalanceEntity;

public class OvoBalanceTopUpActivity
    extends KudoBaseActivity<OvoBalanceTopUpBinding, OvoBalanceTopUpViewModel> {
  BankChannelAdapter adapter;
  CounterSource userStatus;
  WalletPreferences walletTracker;
  AnalyticsTracker analyticsTracker;
  VariablesChangedCallback variablesChangedCallback;
  /**
   * Null until the first successful bank list. The same list object goes to the adapter and is
   * later edited in place by the selection handler.
   */
  private List<BankChannel> bankChannels;
  /**
   * Set from the status result and read by the upgrade label. The upgrade status is only requested
   * after that result succeeds, so this value is filled before it is used.
   */
  private double limitBalance;

  @Override
  public final int getLayoutId() {
    return WalletLayouts.OVO_BALANCE_TOP_UP;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(WalletStringResources.TITLE_OVO_TOPUP), false, true);
    getBinding().recyclerView.setAdapter(adapter);
    // Observers are attached here, but nothing is fetched until onResumeFragments sets the
    // triggers.
    getViewModel().getBankChannelsData().observe(this, this::handleBankList);
    getViewModel().getEarningBalanceData().observe(this, this::handleEarningBalance);
    getViewModel().getNotifData().observe(this, this::handleNotifLimit);
    getViewModel().getUpgradeStatusData().observe(this, this::handleUpgradeStatus);
    getBinding().topUpButton.setOnClickListener(this::onTopUpClick);
    analyticsTracker.advanceTo("OVO_TOPUP");
    getViewModel().getWalletBalanceData().observe(this, this::handleWalletBalance);
  }

  private void handleBankList(Resource<BalanceTopUpGroupChannel> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(WalletStringResources.LOADING_MESSAGE));
        break;
      case SUCCESS:
        hideLoading();
        bankChannels = resource.data.getBankList();
        adapter.setItems(bankChannels);
        break;
      // On error the previous list, if any, stays in the adapter.
      case ERROR:
        hideLoading();
        break;
    }
  }

  private void handleEarningBalance(Resource<WalletEarningBalanceEntity> resource) {
    switch (resource.status) {
      case LOADING:
        getBinding().contentLayout.setVisibility(View.GONE);
        getBinding().loadingProgress.setVisibility(View.VISIBLE);
        getBinding().iconImage.setVisibility(View.VISIBLE);
        break;
      case ERROR:
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        getBinding().loadingProgress.setVisibility(View.GONE);
        getBinding().iconImage.setVisibility(View.GONE);
        break;
      case SUCCESS:
        getBinding().contentLayout.setVisibility(View.GONE);
        getBinding().loadingProgress.setVisibility(View.GONE);
        getBinding().iconImage.setVisibility(View.VISIBLE);
        getBinding()
            .titleText
            .setText(NumberFormatUtils.formatCurrency(resource.data.getEarningBalance()));
        // Each success replaces the listener, so a tap always passes the newest balance and
        // minimum cashout amount.
        getBinding().cardView.setOnClickListener(v -> openEarningCashout(resource, v));
        break;
    }
  }

  private void openEarningCashout(Resource<WalletEarningBalanceEntity> resource, View v) {
    Intent intent = new Intent(this, OvoEarningCashoutActivity.class);
    // Both extras come from the same successful earning result.
    intent.putExtra("balance_key", resource.data.getEarningBalance());
    intent.putExtra("minimum_cashout_amount_key", resource.data.getMinimumCashoutDeposit());
    startActivity(intent);
  }

  private void onTopUpClick(View view) {
    // Tracked on every tap, before the verification check.
    analyticsTracker.trackStateEvent("OVO_UPGRADE_TOPUP", "OVO_TOPUP");
    // any status other than 3 has to verify the account before upgrading
    if (userStatus.getToken() != 3) {
      analyticsTracker.trackStateEvent("OVO_UPGRADE_NOTIF_TOPUP", "OVO_TOPUP");
      SimpleDialog dialog =
          SimpleDialog.newInstance(
              getString(WalletStringResources.USER_NOT_VERIFIED_TITLE),
              getString(WalletStringResources.USER_NOT_VERIFIED_MESSAGE),
              getString(WalletStringResources.VERIFY_ACCOUNT),
              getString(WalletStringResources.CANCEL),
              WalletStyles.DIALOG_ICON);
      dialog.setListener(this::onUpgradeDialogClick);
      dialog.show(getSupportFragmentManager(), "user_not_verified_tag");
    } else {
      walletTracker.setOvoUpgradeOrigin("ovo_topup");
      startActivity(new Intent(this, OvoUpgradeActivity.class));
    }
  }

  private void onUpgradeDialogClick(DialogInterface di, int i) {
    // Only the positive and negative buttons are handled: positive starts account verification,
    // negative only logs, and any other value does nothing.
    if (i == DialogInterface.BUTTON_POSITIVE) {
      analyticsTracker.trackStateEvent("OVO_VERIF_NOTIF_TOPUP", "OVO_TOPUP");
      navigator.startVerification(this);
    } else if (i == DialogInterface.BUTTON_NEGATIVE) {
      analyticsTracker.trackStateEvent("OVO_BACK_NOTIF_TOPUP", "OVO_TOPUP");
    }
  }

  private void handleWalletBalance(Resource<WalletBalanceGroup> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(WalletStringResources.LOADING_MESSAGE));
        break;
      case SUCCESS:
        hideLoading();
        int ovoCount = resource.data.getWallets().size();

        // Every wallet of type wallet-ovo is checked, not just the first. With no OVO wallet, the
        // bank channels and earning balance are never requested, and with two, each one triggers
        // its own dialog or request pair. Example: wallets [deposit, wallet-ovo with PIN state 1]
        // match at index 1, and both lists are requested.
        for (int i = 0; i < ovoCount; i++) {
          if (resource.data.getWallets().get(i).getType().equals("wallet-ovo")) {
            // a PIN state of 2 means no PIN has been set yet
            if (resource.data.getWallets().get(i).getOvoPin() == 2) {
              SimpleDialog pinDialog =
                  SimpleDialog.newInstance(
                      getString(WalletStringResources.SET_PIN_TITLE),
                      getString(WalletStringResources.SET_PIN_MESSAGE),
                      getString(WalletStringResources.SET_PIN),
                      getString(WalletStringResources.NOT_NOW),
                      this::onPinDialogClick);
              pinDialog.show(getSupportFragmentManager(), "pin_not_set");
            } else {
              // The bank channels and earning balance are loaded only once the OVO PIN is known to
              // be set.
              getViewModel().requestBankChannels();
              getViewModel().requestEarningBalance();
            }
          }
        }
        break;
      case ERROR:
        hideLoading();
        // Retry re-requests the wallet balance, which reruns the whole PIN check.
        showSnackbarWithAction(
            getBinding().scrollView,
            getString(WalletStringResources.ERROR_MESSAGE),
            getString(WalletStringResources.RETRY),
            this::onRetryClick);
        break;
    }
  }

  private void onRetryClick(View view) {
    getViewModel().requestWalletBalance();
  }

  private void onPinDialogClick(DialogInterface dialogInterface, int i) {
    if (i == DialogInterface.BUTTON_POSITIVE) {
      // The guard keeps a second positive tap from adding another observer, which would handle
      // each PIN result twice.
      if (!getViewModel().getPinVerifyData().hasObservers()) {
        getViewModel().getPinVerifyData().observe(this, this::handlePinVerification);
      }
      // The result of this request arrives in handlePinVerification through the observer above.
      getViewModel().requestPin(new OvoPinRequestEntity("INIT_PIN", ""));
    } else {
      // Any answer other than positive closes the screen, so the channel list is never shown while
      // the PIN is unset.
      dialogInterface.dismiss();
      finish();
    }
  }

  private void handleNotifLimit(Resource<OvoNotifEntity> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(WalletStringResources.LOADING_MESSAGE));
        break;
      case SUCCESS:
        hideLoading();
        // Stored before the branch so that the upgrade label built later has the limit.
        limitBalance = resource.data.getLimitBalance();
        // Only wallet type 0 goes on to check upgrade eligibility. Every other type, and any
        // error, hides both upgrade areas.
        if (resource.data.getWalletType() == 0) {
          getViewModel().requestUpgradeStatus();
        } else {
          getBinding().rootLayout.setVisibility(View.GONE);
          getBinding().headerLayout.setVisibility(View.GONE);
        }
        break;
      case ERROR:
        hideLoading();
        getBinding().rootLayout.setVisibility(View.GONE);
        getBinding().headerLayout.setVisibility(View.GONE);
        break;
    }
  }

  private void handleUpgradeStatus(Resource<OvoUpgradeStatusEntity> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(WalletStringResources.LOADING_MESSAGE));
        break;
      case SUCCESS:
        hideLoading();
        // Upgradable shows the offer in rootLayout. Otherwise headerLayout shows only while the
        // status is IN_PROGRESS, and in every other case both are hidden. Example: a limitBalance
        // of 10000000 gives the upgrade label, a space, then that amount formatted as currency.
        if (resource.data.isUpgradable()) {
          getBinding().headerLayout.setVisibility(View.GONE);
          getBinding().rootLayout.setVisibility(View.VISIBLE);
          getBinding()
              .actionText
              .setText(
                  getString(WalletStringResources.UPGRADE_BALANCE_LABEL)
                      + " "
                      + NumberFormatUtils.formatCurrency(limitBalance));
        } else {
          // getUpgradeStatus must be non-null here, because equals is called on it.
          if (resource.data.getUpgradeStatus().equals("IN_PROGRESS")) {
            getBinding().rootLayout.setVisibility(View.GONE);
            getBinding().headerLayout.setVisibility(View.VISIBLE);
          } else {
            getBinding().rootLayout.setVisibility(View.GONE);
            getBinding().headerLayout.setVisibility(View.GONE);
          }
        }
        break;
      case ERROR:
        hideLoading();
        getBinding().rootLayout.setVisibility(View.GONE);
        getBinding().headerLayout.setVisibility(View.GONE);
        break;
    }
  }

  private void handlePinVerification(Resource<VerifyPinEntity> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading(getString(WalletStringResources.LOADING_MESSAGE));
        break;
      case SUCCESS:
        hideLoading();
        navigator.openWebPageWithAuth(
            this, resource.data.getPinUrl(), resource.data.isPinStatus());
        break;
      // As the last case it needs no break.
      case ERROR:
        hideLoading();
        showSnackbarWithAction(
            getBinding().scrollView,
            getString(WalletStringResources.ERROR_MESSAGE),
            getString(WalletStringResources.RETRY),
            this::onPinRetryClick);
    }
  }

  private void onPinRetryClick(View view) {
    // Retrying goes back to the wallet balance rather than the PIN request, so the PIN dialog
    // reappears if the PIN is still unset.
    getViewModel().requestWalletBalance();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    // These requests run on every resume, so returning from verification, the upgrade screen or
    // the PIN page reloads the status and balance.
    getViewModel().requestOvoStatus();
    getViewModel().requestWalletBalance();
    // A new callback is created on each resume; onPause removes and clears it, so at most one is
    // registered at a time.
    variablesChangedCallback =
        new VariablesChangedCallback() {
          @Override
          public final void variablesChanged() {
            if (!LeanplumVariables.sDenariiToOvo) {
              getBinding().cardView.setVisibility(View.GONE);
            } else {
              getBinding().cardView.setVisibility(View.VISIBLE);
            }
          }
        };
    Leanplum.addVariablesChangedHandler(variablesChangedCallback);
  }

  @Override
  protected void onPause() {
    // Leaves EventBus only if currently registered; both cleanups run before super.onPause.
    if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
    if (variablesChangedCallback != null) {
      Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
      variablesChangedCallback = null;
    }
    super.onPause();
  }

  public void onEvent(BankChannelSelectedEvent event) {
    // Needs a loaded bankChannels. Matching by bank group id toggles the tapped channel and
    // deselects any other selected one, so at most one stays selected. Each changed entry is
    // replaced with a copy before it is edited, which leaves the object the adapter held
    // untouched. Example: ids 1, 2, 3 with 2 selected; tapping 1 selects 1 and clears 2, and
    // tapping 1 again clears it.
    for (int i = 0; i < bankChannels.size(); i++) {
      if (event.bankChannel.getBankGroupId() == bankChannels.get(i).getBankGroupId()) {
        bankChannels.set(i, copyBankChannel(bankChannels.get(i)));
        bankChannels.get(i).setSelected(!bankChannels.get(i).getSelected());
      } else {
        if (bankChannels.get(i).getSelected()) {
          bankChannels.set(i, copyBankChannel(bankChannels.get(i)));
          bankChannels.get(i).setSelected(false);
        }
      }
    }
    adapter.setItems(bankChannels);
  }

  public void onEvent(OptionSelectedEvent event) {
    Intent intent = new Intent(this, OvoBalanceTopUpDetailActivity.class);
    // These keys match the ones read by the detail screen's receiveArguments, which unwraps the
    // channel with Parceler.
    intent.putExtra("bank_data", org.parceler.Parcels.wrap(event.bankChannel));
    intent.putExtra("bank_name_data", event.bankName);
    startActivity(intent);
  }

  public void onEvent(BankLinkEvent event) {
    Intent intent = new Intent(this, OvoNearbyOutletTopUpActivity.class);
    intent.putExtra("key_outlet_name", event.bankName);
    intent.putExtra("key_detail_url", event.url);
    startActivity(intent);
  }

  private static BankChannel copyBankChannel(BankChannel bankChannel) {
    // Relies on BankChannel's copy constructor; how deep the copy goes depends on that
    // constructor.
    return new BankChannel(bankChannel);
  }

  @Override
  public final int getBindingVariable() {
    return WalletConstants.OVO_TOPUP_TITLE_ID;
  }
}
