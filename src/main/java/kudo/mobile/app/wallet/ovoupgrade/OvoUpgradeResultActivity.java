package kudo.mobile.app.wallet.ovoupgrade;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.R;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.WalletActionBinding;
import kudo.mobile.app.wallet.dialog.WalletNavigator;
import kudo.mobile.base.BaseViewModel;

/**
 * Tells the agent that the OVO upgrade request was sent. The button returns to where the upgrade
 * started: the OVO top-up screen when it began there, otherwise the previous screen.
 */
public class OvoUpgradeResultActivity extends KudoBaseActivity<WalletActionBinding, BaseViewModel> {

  /**
   * Set by OvoUpgradeResultActivityMembersInjector.
   */
  WalletPreferences walletNavigator;
  WalletNavigator walletRouter;
  AnalyticsTracker analyticsTracker;

  @Override
  public final int getLayoutId() {
    return WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE_RESULT;
  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar(getString(R.string.ovo_upgrade_result_title), false, false);

    getBinding().titleText.setText(getString(R.string.ovo_upgrade_result_title));
    getBinding().subtitleText.setText(getString(R.string.ovo_upgrade_result_message));
    getBinding().button.setText(getString(R.string.ovo_upgrade_result_button));
    getBinding().button.setOnClickListener(this::onDoneClick);

    if (analyticsTracker != null) {
      Map<String, Object> params = new HashMap<>();
      params.put("origin", walletNavigator != null ? walletNavigator.getOvoUpgradeOrigin() : "");
      analyticsTracker.advanceToWithParams("OVO_UPGRADE_RESULT", params);
    }
  }

  private void onDoneClick(View view) {
    // "ovo_topup" is the origin OvoBalanceTopUpActivity stores before opening the upgrade.
    if (walletNavigator != null && "ovo_topup".equals(walletNavigator.getOvoUpgradeOrigin())
        && walletRouter != null) {
      walletRouter.openTopUp(this);
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    onDoneClick(null);
  }
}
