/*
 * Dagger members injector for HomePageActivity. It keeps one provider per dependency. In
 * injectMembers it fills the base-class members through the two base injectors, then sets the
 * activity's own analytics, user-role and adapter fields. Each static inject method sets one
 * field, for callers that already hold a value.
 */
package kudo.mobile.app.product.online.homepage;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class HomePageActivityMembersInjector implements MembersInjector<HomePageActivity> {
  /**
   * The constructor takes the providers as given. No value is produced until injectMembers calls
   * get() on each one.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<Navigator> appConfigProvider;

  private Provider<UserRole> userTypeProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<HomePageAdapter> adapterProvider;

  public HomePageActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<Navigator> appConfigProvider,
      Provider<UserRole> userTypeProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HomePageAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.appConfigProvider = appConfigProvider;
    this.userTypeProvider = userTypeProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(HomePageActivity instance) {
    // The base injectors run before the activity's own fields are set.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The user role is handed over as the Provider itself, not as a resolved value, so the
    // activity resolves the role each time it needs it.
    KudoBaseActivityMembersInjector.injectUserType(instance, userTypeProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, appConfigProvider.get());
    instance.analytics = analyticsTrackerProvider.get();
    // The same provider object also fills the activity's own userType field.
    instance.userType = userTypeProvider;
    instance.adapter = adapterProvider.get();
  }

  public static void injectAnalyticsTracker(
      HomePageActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analytics = analyticsTracker;
  }

  public static void injectUserType(HomePageActivity instance, Provider<UserRole> userTypeProvider) {
    instance.userType = userTypeProvider;
  }

  public static void injectAdapter(HomePageActivity instance, HomePageAdapter adapter) {
    instance.adapter = adapter;
  }
}
