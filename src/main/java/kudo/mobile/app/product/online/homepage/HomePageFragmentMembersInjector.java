/*
 * Dagger members injector for HomePageFragment. injectMembers sets the base fragment's view-model
 * factory and tag, then the fragment's analytics tracker, user-role provider and adapter. Each
 * static method sets a single field.
 */
package kudo.mobile.app.product.online.homepage;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.base.FragmentMembersInjector;

public final class HomePageFragmentMembersInjector implements MembersInjector<HomePageFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Its value is passed to the base injector as the fragment's tag.
   */
  private Provider<String> screenNameProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<UserRole> userTypeProvider;

  private Provider<HomePageAdapter> adapterProvider;

  @Override
  public void injectMembers(HomePageFragment instance) {
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    KudoBaseFragmentMembersInjector.injectTag(instance, screenNameProvider.get());
    instance.analyticsTracker = analyticsTrackerProvider.get();
    // Passes the provider, not a role, so the fragment calls get() whenever it needs the role.
    instance.userType = userTypeProvider;
    instance.adapter = adapterProvider.get();
  }

  public static void injectAnalyticsTracker(HomePageFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectUserType(HomePageFragment instance, Provider<UserRole> userTypeProvider) {
    instance.userType = userTypeProvider;
  }

  public static void injectAdapter(HomePageFragment instance, HomePageAdapter adapter) {
    instance.adapter = adapter;
  }
}
