/*
 * Fills the injectable fields of SppMigrationSuccessActivity: first the base-class members through
 * the shared base injectors, then the activity's own navigator and analytics tracker. The static
 * setters each assign one of those two fields directly.
 */
package kudo.mobile.app.wallet.migration;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class SuccessActivityMembersInjector implements
        MembersInjector<SppMigrationSuccessActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> appConfigProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public void injectMembers(SppMigrationSuccessActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The user-role provider is passed unresolved, while every other member is resolved with
    // get().
    KudoBaseActivityMembersInjector.injectUserType(instance, appConfigProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The navigator provider is resolved again here, so appNavigator matches the base-class
    // navigator only if the provider returns a shared instance.
    instance.appNavigator = navigatorProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Sets only appNavigator, not the navigator held by the base class.
   */
  public static void setNavigator(SppMigrationSuccessActivity instance, Navigator navigator) {
    instance.appNavigator = navigator;
  }

  public static void setAnalytics(SppMigrationSuccessActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
