package kudo.mobile.app.wallet.link;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;

/**
 * Fills the injected fields of OvoConnectActivity. Each helper writes one field directly, so the
 * target fields must stay visible to this package.
 */
public final class OvoConnectActivityMembersInjector {

  private OvoConnectActivityMembersInjector() {
  }

  public static void injectNavigator(OvoConnectActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWalletState(OvoConnectActivity instance, WalletPreferences walletState) {
    instance.walletState = walletState;
  }

  public static void injectAnalytics(OvoConnectActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
