/*
 * Dagger member injector that sets only the analytics tracker of EarningCashoutSuccessActivity,
 * taken from its provider; any other object passed to injectMembers fails the cast.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

public final class CashoutSuccessInjector implements MembersInjector {
  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(Object obj) {
    injectAnalytics((EarningCashoutSuccessActivity) obj, analyticsProvider.get());
  }

  public static void injectAnalytics(EarningCashoutSuccessActivity instance,
      AnalyticsTracker analytics) {
    instance.analyticsTracker = analytics;
  }
}
