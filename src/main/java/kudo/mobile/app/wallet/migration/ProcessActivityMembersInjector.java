/*
 * Fills the injectable fields of SppMigrationProcessActivity from its providers. The base-class
 * members go first through the shared base injectors, then the activity's own analytics tracker,
 * navigator and wallet preferences. The static setters each assign one of those fields directly.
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
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class ProcessActivityMembersInjector implements MembersInjector<SppMigrationProcessActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> appConfigProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<WalletPreferences> walletPrefsProvider;

  @Override
  public void injectMembers(SppMigrationProcessActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The user-role provider is handed over unresolved, while every other member is resolved with
    // get().
    KudoBaseActivityMembersInjector.injectUserType(instance, appConfigProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    instance.analytics = analyticsProvider.get();
    // navigatorProvider.get() is called a second time here, so appNavigator and the base-class
    // navigator are the same object only if the provider returns a shared instance.
    instance.appNavigator = navigatorProvider.get();
    instance.walletPrefs = walletPrefsProvider.get();
  }

  public static void setAnalytics(SppMigrationProcessActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Sets only appNavigator; the navigator injected into the base class is left as it was.
   */
  public static void setNavigator(SppMigrationProcessActivity instance, Navigator navigator) {
    instance.appNavigator = navigator;
  }

  public static void setWalletPrefs(SppMigrationProcessActivity instance,
      WalletPreferences walletPrefs) {
    instance.walletPrefs = walletPrefs;
  }
}
