/*
 * Dagger members injector for the earnings history activity. injectMembers takes one value from
 * each provider and hands it to the matching static setter, which writes the activity field
 * directly. The repository is stored in the activity's field named presenter5.
 */
package kudo.mobile.app.wallet.earnings;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

public final class EarningsHistoryActivityMembersInjector implements MembersInjector<EarningsHistoryActivity> {
  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<EarningsRepository> repositoryProvider;

  @Override
  public void injectMembers(final EarningsHistoryActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectAnalytics(final EarningsHistoryActivity instance,
      final AnalyticsTracker analytics) {
      instance.analyticsTracker = analytics;
  }

  public static void injectRepository(final EarningsHistoryActivity instance,
      final EarningsRepository repository) {
      instance.presenter5 = repository;
  }
}
