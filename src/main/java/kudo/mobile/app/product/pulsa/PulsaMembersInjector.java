/*
 * Sets a VoucherFragment's analyticsTracker and pulsaPresenterFlag fields. injectMembers takes one
 * value from each of the two providers passed to the constructor. The static inject methods each
 * set a single field from a value the caller already holds, without using any provider.
 */
package kudo.mobile.app.product.pulsa;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;

public final class PulsaMembersInjector implements MembersInjector<VoucherFragment> {
  private Provider<AnalyticsTracker> analyticProvider;
  private Provider<Settings2> backwardCompatibilityProvider;

  public PulsaMembersInjector(Provider<AnalyticsTracker> analyticProvider,
      Provider<Settings2> backwardCompatibilityProvider) {
    this.analyticProvider = analyticProvider;
    this.backwardCompatibilityProvider = backwardCompatibilityProvider;
  }

  @Override
  public void injectMembers(VoucherFragment instance) {
    // Both providers are asked again on every call. Whether the fragment gets a new or a shared
    // instance therefore depends on how each provider is scoped.
    instance.analyticsTracker = analyticProvider.get();
    instance.pulsaPresenterFlag = backwardCompatibilityProvider.get();
  }

  public static void injectAnalytics(VoucherFragment instance, AnalyticsTracker analysticsTrackingService) {
    instance.analyticsTracker = analysticsTrackingService;
  }

  public static void injectSettings(VoucherFragment instance, Settings2 backwardCompatibility) {
    instance.pulsaPresenterFlag = backwardCompatibility;
  }
}
