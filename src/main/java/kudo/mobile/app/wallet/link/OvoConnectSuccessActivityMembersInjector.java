/*
 * Static helpers assign the navigator and analytics tracker straight to
 * OvoConnectSuccessActivity's fields, so those fields must not be private; a null argument is
 * stored as it is.
 */
package kudo.mobile.app.wallet.link;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;

/**
 * Fills the injected fields of OvoConnectSuccessActivity. Each helper writes one field directly.
 */
public final class OvoConnectSuccessActivityMembersInjector {

  /**
   * Never instantiated; only the static helpers are used.
   */
  private OvoConnectSuccessActivityMembersInjector() {
  }

  public static void injectNavigator(OvoConnectSuccessActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(OvoConnectSuccessActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
