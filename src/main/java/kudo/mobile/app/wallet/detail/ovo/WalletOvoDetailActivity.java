/*
 * Shows the OVO wallet screen: the balance, action rows for history and top-up, and an upgrade
 * button. Three streams from WalletOvoDetailViewModel drive the UI. The balance feeds
 * showBalanceState. The wallet-type notif feeds onLimitBalanceChanged, which stores limitBalance
 * and, for wallet type 0, triggers the upgrade-status request that onUpgradeStatusChanged handles.
 * Because of this order, the limit text shown on an upgradable result uses the limit from the
 * latest notif result.
 */
package kudo.mobile.app.wallet.detail.ovo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources.ImageResources;
import kudo.mobile.app.wallet.WalletResources.StringResources;
import kudo.mobile.app.wallet.WalletResources.ToolbarResources;
import kudo.mobile.app.wallet.WalletResources.WalletLayouts;
import kudo.mobile.app.wallet.databinding.WalletOvoDetailBinding;
import kudo.mobile.app.wallet.detail.WalletDetailAdapter;
import kudo.mobile.app.wallet.entity.OvoNotifEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.entity.WalletDetailItem;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;

public class WalletOvoDetailActivity
        extends KudoBaseActivity<WalletOvoDetailBinding, WalletOvoDetailViewModel>
        implements WalletDetailAdapter.ItemClickListener {

  WalletDetailAdapter adapter;

  AnalyticsTracker analytics;

  /**
   * Its getToken value decides the upgrade click: 3 opens the upgrade screen, and any other value
   * shows the not-verified dialog.
   */
  CounterSource userStatusProvider;

  WalletPreferences walletNavigator;

  private List<WalletDetailItem> detailItems;
  /**
   * Set from each successful notif result and read when an upgradable status formats the limit
   * text; it stays 0.0 until a notif succeeds.
   */
  private double limitBalance;

  @Override
  public final int getBindingVariable() {
    return WalletConstants.BINDING_VARIABLE;
  }

  @Override
  public final int getLayoutId() {
    return WalletLayouts.wallet_ovo_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0f);
    }
    setupActionBar(getString(StringResources.wallet_ovo_detail_title), false, true);

    // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
    // started and stop once it is destroyed.
    getViewModel()
        .getNotif()
        .observe(
            this,
            notifResource -> {
              onLimitBalanceChanged(notifResource);
            }
        );
    getViewModel()
        .getUpgradeStatus()
        .observe(
            this,
            upgradeStatusResource -> {
              onUpgradeStatusChanged(upgradeStatusResource);
            }
        );
    getViewModel()
        .getBalance()
        .observe(this, resource -> showBalanceState(resource));
    getBinding().recyclerView.setAdapter(adapter);

    // Rows come from the caller's detail_data parcel when one is present; otherwise the two
    // default rows are built here.
    Parcelable parcel = getIntent().getParcelableExtra("detail_data");
    if (parcel != null) {
      detailItems = Parcels.unwrap(parcel);
      adapter.setItems(detailItems);
    } else {
      getViewModel().triggerNotif();

      detailItems = new ArrayList<>();
      // Ids 6 and 7 must match the cases in onItemClick, which opens history or top-up by id.
      detailItems.add(new WalletDetailItem(6, getString(StringResources.ovo_history_title),
          getString(StringResources.ovo_history_description), ToolbarResources.ic_ovo_history));

      detailItems.add(new WalletDetailItem(7, getString(StringResources.ovo_top_up_title),
          getString(StringResources.ovo_top_up_description), ToolbarResources.ic_ovo_top_up));
      adapter.setItems(detailItems);
    }

    adapter.setItemClickListener(this);
    getBinding().actionButton.setOnClickListener(this::onUpgradeClick);

    // Both requests fire on every create. The balance result drives the header, and the notif
    // result decides whether upgrade status is fetched.
    getViewModel().triggerBalance();
    getViewModel().triggerNotif();

    analytics.advanceTo("OVO_WALLET");
  }

  private void showBalanceState(Resource<WalletBalanceGroup> resource) {
    getBinding().setBalanceResource(resource);
    switch (resource.status) {
      case LOADING:
        getBinding().balanceLayout.setVisibility(View.GONE);
        getBinding().titleText.setVisibility(View.GONE);
        break;
      case SUCCESS:
        // A missing or empty wallets list leaves visibility unchanged, so after a LOADING update
        // both views stay hidden.
        if (resource.data.getWallets() == null || resource.data.getWallets().size() == 0) {
          return;
        }
        // Only the first wallet in the group is shown.
        getBinding().setBalance(resource.data.getWallets().get(0));
        // A getSuccessLoad of 1 shows the title text instead of the balance. Any other value falls
        // through to the ERROR branch; for example, 0 makes balanceLayout VISIBLE and titleText
        // GONE.
        if (resource.data.getWallets().get(0).getSuccessLoad() == 1) {
          getBinding().balanceLayout.setVisibility(View.GONE);
          getBinding().titleText.setVisibility(View.VISIBLE);
          return;
        }
        // No Break
      case ERROR:
        getBinding().balanceLayout.setVisibility(View.VISIBLE);
        getBinding().titleText.setVisibility(View.GONE);
        break;
    }
  }

  private void onUpgradeClick(View view) {
    analytics.trackStateEvent("OVO_UPGRADE_OVOWALLET", "OVO_WALLET");
    // Only token 3 skips the dialog. For example, a token of 2 logs the notif event and shows the
    // not-verified dialog.
    if (userStatusProvider.getToken() != 3) {
      analytics.trackStateEvent("OVO_UPGRADE_NOTIF_OVOWALLET", "OVO_WALLET");
      SimpleDialog dialog = SimpleDialog.newInstance(
          getString(StringResources.user_not_verified_title),
          getString(StringResources.user_not_verified_message),
          getString(StringResources.user_not_verified_verify),
          getString(StringResources.back),
          ImageResources.ic_upgrade_ovo);
      dialog.setListener(this::onUserNotVerifiedDialogClick);
      dialog.show(getSupportFragmentManager(), "user_not_verified_tag");
    } else {
      // The origin is saved before OvoUpgradeActivity starts; this screen stays open behind it.
      walletNavigator.setOvoUpgradeOrigin("wallet_ovo");

      Intent intent = new Intent(this, OvoUpgradeActivity.class);
      startActivity(intent);
    }
  }

  private void onUserNotVerifiedDialogClick(DialogInterface dialog, int which) {
    // The positive button starts verification through the base-class navigator, the negative
    // button only logs, and any other button does nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      analytics.trackStateEvent("OVO_VERIF_NOTIF_OVOWALLET", "OVO_WALLET");
      navigator.startVerification(this);
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      analytics.trackStateEvent("OVO_BACK_NOTIF_OVOWALLET", "OVO_WALLET");
    }
  }

  @Override
  public final void onItemClick(WalletDetailItem item) {
    // Any id other than 6 or 7 does nothing.
    switch (item.getWalletId()) {
      case 6: {
        Intent intent = new Intent(this, OvoFundHistoryActivity.class);
        startActivity(intent);
        break;
      }
      case 7: {
        Intent intent = new Intent(this, OvoBalanceTopUpActivity.class);
        startActivity(intent);
        break;
      }
    }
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

  private void onLimitBalanceChanged(Resource<OvoNotifEntity> resource) {
    switch (resource.status) {
      case LOADING:
        // This handler and onUpgradeStatusChanged share one loading indicator, and each SUCCESS or
        // ERROR update hides it.
        showLoading((CharSequence) getString(StringResources.loading));
        break;
      case SUCCESS:
        hideLoading();

        limitBalance = resource.data.getLimitBalance();

        // Wallet type 0 goes on to request upgrade status, which then sets the info and history
        // sections; any other type hides both sections without that request.
        if (resource.data.getWalletType() == 0) {
          getViewModel().triggerUpgradeStatus();
        } else {
          getBinding().infoLayout.setVisibility(View.GONE);
          getBinding().historyLayout.setVisibility(View.GONE);
        }
        break;
      case ERROR:
        hideLoading();
        // On error only the history section is hidden; infoLayout keeps its previous visibility.
        getBinding().historyLayout.setVisibility(View.GONE);
        break;
    }
  }

  private void onUpgradeStatusChanged(Resource<OvoUpgradeStatusEntity> resource) {
    switch (resource.status) {
      case LOADING:
        showLoading((CharSequence) getString(StringResources.loading));
        break;
      case SUCCESS:
        hideLoading();
        // An upgradable status shows the ovo_upgrade_limit string, a space and
        // formatCurrency(limitBalance). Otherwise, IN_PROGRESS shows the info section and any
        // other status hides both sections.
        if (resource.data.isUpgradable()) {
          getBinding().infoLayout.setVisibility(View.GONE);
          getBinding().historyLayout.setVisibility(View.VISIBLE);
          getBinding().statusText.setText(
              getString(StringResources.ovo_upgrade_limit) + " "
                  + NumberFormatUtils.formatCurrency(limitBalance)
          );
        } else {
          if (resource.data.getUpgradeStatus().equals("IN_PROGRESS")) {
            getBinding().historyLayout.setVisibility(View.GONE);
            getBinding().infoLayout.setVisibility(View.VISIBLE);
          } else {
            getBinding().historyLayout.setVisibility(View.GONE);
            getBinding().infoLayout.setVisibility(View.GONE);
          }
        }
        break;
      case ERROR:
        hideLoading();
        getBinding().historyLayout.setVisibility(View.GONE);
        getBinding().infoLayout.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Fetching the wallet type again on each resume can also fetch upgrade status again, so the
    // sections reflect changes made on screens opened from here.
    getViewModel().triggerNotif();
  }

}
