/*
 * Fills CategoryMenuActivity's injected fields from the Dagger providers given to the constructor.
 * injectMembers sets the base activity fields first (view model factory, fragment injector, user
 * role provider, navigator) through the shared base injectors, then this activity's own category
 * adapter, user role provider and analytics tracker. Most providers are resolved with get() at
 * injection time, but the user role provider is passed on unresolved, so the activity obtains the
 * role only when it asks for it. The public static inject methods write the activity's fields
 * directly and need no injector instance.
 */
package kudo.mobile.app.product.online.category;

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

public final class CategoryMenuActivityMembersInjector implements MembersInjector<CategoryMenuActivity> {

  private Provider<CategoryLevel0Adapter> categoryAdapterProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<UserRole> sessionProvider;

  private Provider<Navigator> preferencesProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  public CategoryMenuActivityMembersInjector(
      Provider<CategoryLevel0Adapter> categoryAdapterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserRole> sessionProvider,
      Provider<Navigator> preferencesProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.categoryAdapterProvider = categoryAdapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.fragmentInjector = fragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Each call resolves the adapter, navigator, analytics, factory and fragment injector providers
   * once, so the activity keeps those instances until it is injected again.
   */
  @Override
  public void injectMembers(CategoryMenuActivity instance) {

    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, preferencesProvider.get());
    injectCategoryAdapter(instance, categoryAdapterProvider.get());
    // The same UserRole provider already given to the base class by injectUserType is stored again
    // in this activity's own field, so both fields read from one source.
    injectUserTypeProvider2(instance, sessionProvider);
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }

  public static void injectCategoryAdapter(CategoryMenuActivity instance,
      CategoryLevel0Adapter categoryAdapter) {
    instance.mCategoryLevel0Adapter = categoryAdapter;
  }

  public static void injectUserTypeProvider2(CategoryMenuActivity instance,
      Provider<UserRole> userTypeProvider) {
    instance.mUserRoleProvider = userTypeProvider;
  }

  public static void injectAnalytics(CategoryMenuActivity instance,
      AnalyticsTracker analytics) {
    instance.mAnalytics = analytics;
  }
}
