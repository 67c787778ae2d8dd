/*
 * Fills the activity's injected fields from providers. injectMembers first writes the base-class
 * fields: view model factory, fragment injector, user type and common navigator. It then writes
 * this activity's analytics tracker and deep link handler. All of them must be set before onCreate
 * runs, since it reads the view model, both navigators and the tracker.
 */
package kudo.mobile.app.salesperformance.feature;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.salesperformance.deeplink.DeepLinkHandler;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class PerformanceTrackingActivityMembersInjector
    implements MembersInjector<PerformanceTrackingActivity> {
  private Provider<AnalyticsTracker> analyticsTracker;

  private Provider<DeepLinkHandler> navigatorProvider;

  private Provider<Navigator> commonDependency;

  private Provider<UserRole> commonComponent;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  public PerformanceTrackingActivityMembersInjector(
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<DeepLinkHandler> navigatorProvider,
      Provider<Navigator> commonDependency,
      Provider<UserRole> commonComponent,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.analyticsTracker = analyticsTracker;
    this.navigatorProvider = navigatorProvider;
    this.commonDependency = commonDependency;
    this.commonComponent = commonComponent;
    this.fragmentInjector = fragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Every provider except the user-type one is resolved here; that one is handed over unresolved,
   * as a Provider.
   */
  @Override
  public void injectMembers(PerformanceTrackingActivity instance) {
    BaseActivityMembersInjector
        .injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector
        .injectFragmentInjector(instance, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, commonComponent);
    KudoBaseActivityMembersInjector.injectNavigator(instance, commonDependency.get());
    injectAnalytics(instance, analyticsTracker.get());
    injectDeepLinkHandler(instance, navigatorProvider.get());
  }

  /**
   * Writing the fields directly requires them to be visible within the package, so making them
   * private in the activity would break these setters.
   */
  public static void injectAnalytics(
      PerformanceTrackingActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeepLinkHandler(
      PerformanceTrackingActivity instance, DeepLinkHandler navigator) {
    instance.navigator = navigator;
  }
}
