/*
 * Dagger members injector that fills the five dependency fields of a KudoActivity. injectMembers
 * asks each Provider for a value on every call and assigns it, while each static inject method
 * sets one field directly. Parameter names differ from the fields they fill: commonHelperProvider
 * feeds orderNavigator and dependencyProvider feeds stringResolver.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.orderandroid.data.OrderView;

public final class KudoActivityMembersInjector implements MembersInjector<KudoActivity> {
  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<Navigator> commonHelperProvider;

  private Provider<OrderView> orderHelperProvider;

  private Provider<ContextStringResolver> dependencyProvider;

  private Provider<FirebaseAnalytics> firebaseProvider;

  /**
   * Providers are stored, not called, so no dependency is obtained until injectMembers runs.
   */
  public KudoActivityMembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<Navigator> commonHelperProvider,
      Provider<OrderView> orderHelperProvider,
      Provider<ContextStringResolver> dependencyProvider,
      Provider<FirebaseAnalytics> firebaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.commonHelperProvider = commonHelperProvider;
    this.orderHelperProvider = orderHelperProvider;
    this.dependencyProvider = dependencyProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public void injectMembers(KudoActivity instance) {
    // get() is called once per injection. Whether it returns a shared or a fresh object depends on
    // the provider's binding.
    instance.analyticsTracker = analyticsProvider.get();
    instance.orderNavigator = commonHelperProvider.get();
    instance.orderService = orderHelperProvider.get();
    instance.stringResolver = dependencyProvider.get();
    instance.firebaseAnalytics = firebaseProvider.get();
  }

  public static void injectAnalytics(KudoActivity instance, AnalyticsTracker analytics) {
    instance.analyticsTracker = analytics;
  }

  public static void injectNavigator(KudoActivity instance, Navigator commonHelper) {
    instance.orderNavigator = commonHelper;
  }

  public static void injectOrderHelper(KudoActivity instance, OrderView orderHelper) {
    instance.orderService = orderHelper;
  }

  public static void injectDependency(KudoActivity instance, ContextStringResolver dependency) {
    instance.stringResolver = dependency;
  }

  public static void injectFirebase(KudoActivity instance, FirebaseAnalytics firebase) {
    instance.firebaseAnalytics = firebase;
  }
}
