/*
 * Gives an OnlineProductDetailActivity an AnalyticsApi from the provider by setting its
 * analyticsSender field.
 */
package kudo.mobile.app.product.online;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.network.AnalyticsApi;

public final class ProductDetailMembersInjector implements MembersInjector {
  private Provider<AnalyticsApi> analyticsProvider;

  public ProductDetailMembersInjector(Provider<AnalyticsApi> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static void injectAnalytics(OnlineProductDetailActivity instance, AnalyticsApi analytics) {
    instance.analyticsSender = analytics;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Any object that is not an OnlineProductDetailActivity makes the cast throw. The provider is
    // asked for a value on each injection.
    injectAnalytics((OnlineProductDetailActivity) instance, analyticsProvider.get());
  }

}
