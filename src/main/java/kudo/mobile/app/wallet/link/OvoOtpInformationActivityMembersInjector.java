/*
 * Static helpers assign the navigator and analytics tracker straight to
 * OvoOtpInformationActivity's fields, so those fields must not be private; a null argument is
 * stored as it is.
 */
package kudo.mobile.app.wallet.link;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;

/**
 * Fills the injected fields of OvoOtpInformationActivity. Each helper writes one field directly.
 */
public final class OvoOtpInformationActivityMembersInjector {

  /**
   * Never instantiated; only the static helpers are used.
   */
  private OvoOtpInformationActivityMembersInjector() {
  }

  public static void injectNavigator(OvoOtpInformationActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(OvoOtpInformationActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
