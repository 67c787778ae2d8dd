/*
 * Dagger members injector for the finance service menu activity. It is built with seven providers.
 * injectMembers sets the base-class view model factory, fragment injector, user role and navigator
 * through shared helper injectors, then this activity's analytics tracker, environment and feature
 * flags. Five providers are resolved to values at injection, while the user role and environment
 * providers are handed over unresolved so they are read later. The static inject methods each set
 * one field.
 */
package kudo.mobile.app.finance.servicemenu;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.viewmodel.Environment2;

public final class FinanceServiceMenuActivityMembersInjector implements MembersInjector<FinanceServiceMenuActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  /**
   * Supplies the Navigator passed to injectNavigator.
   */
  private Provider<Navigator> preferences;

  private Provider<AppPreferences> featureFlagsProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Supplies the UserRole, passed unresolved to injectUserType.
   */
  private Provider<UserRole> appSession;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<Environment2> environmentProvider;

  public FinanceServiceMenuActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<Navigator> preferences,
      Provider<AppPreferences> featureFlagsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserRole> appSession,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Environment2> environmentProvider) {
    this.fragmentInjector = fragmentInjector;
    this.preferences = preferences;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appSession = appSession;
    this.viewModelFactory = viewModelFactory;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final void injectMembers(FinanceServiceMenuActivity instance) {
    // Base-class members are filled first, followed by the fields declared on the activity itself.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, appSession);
    KudoBaseActivityMembersInjector.injectNavigator(instance, preferences.get());
    instance.analyticsTracker = analyticsTrackerProvider.get();
    // Stored as a provider; openLoanInformation calls get on each tap.
    instance.environment = environmentProvider;
    // Resolved once here, so the activity keeps this AppPreferences instance for its lifetime.
    instance.featureFlags = featureFlagsProvider.get();
  }

  public static void injectAnalyticsTracker(FinanceServiceMenuActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectEnvironment(FinanceServiceMenuActivity instance,
      Provider<Environment2> environment) {
    instance.environment = environment;
  }

  public static void injectFeatureFlags(FinanceServiceMenuActivity instance,
      AppPreferences featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
