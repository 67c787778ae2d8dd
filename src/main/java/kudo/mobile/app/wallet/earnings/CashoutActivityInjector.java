/*
 * Dagger member injector for the cashout activity that sets two fields from providers: the
 * repository into cashoutModel, then the analytics tracker into analyticsTracker.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

public final class CashoutActivityInjector implements MembersInjector {
  private Provider<EarningsRepository> repositoryProvider;
  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(Object obj) {
    // Each value comes from its provider's get() at injection time; the object must be an
    // EarningCashoutActivity or the cast throws.
    injectRepository((EarningCashoutActivity) obj, repositoryProvider.get());
    injectAnalytics((EarningCashoutActivity) obj, analyticsProvider.get());
  }

  public static void injectRepository(EarningCashoutActivity instance,
      EarningsRepository repository) {
    instance.cashoutModel = repository;
  }

  public static void injectAnalytics(EarningCashoutActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
