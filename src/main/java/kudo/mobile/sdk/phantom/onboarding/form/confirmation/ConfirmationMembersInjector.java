/*
 * Supplies the analytics tracker to ConfirmationFragment, either from the provider in
 * injectMembers or directly through injectAnalytics.
 */
package kudo.mobile.sdk.phantom.onboarding.form.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmationMembersInjector implements MembersInjector {
  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(Object target) {
    ((ConfirmationFragment) target).analyticsTracker = analyticsProvider.get();
  }

  // Static form for callers that already hold a tracker instance.
  public static void injectAnalytics(ConfirmationFragment fragmentAnnotedAnalyticsTracker, AnalyticsTracker analyticsTracker) {
    fragmentAnnotedAnalyticsTracker.analyticsTracker = analyticsTracker;
  }
}
