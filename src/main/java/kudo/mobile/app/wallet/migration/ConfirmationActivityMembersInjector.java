/*
 * Fills the injectable fields of SppMigrationConfirmationActivity from its providers. It sets the
 * base-class members first through the shared base injectors, then the analytics tracker and
 * wallet preferences declared on the activity itself. The static setters each assign one field and
 * read no provider.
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

public final class ConfirmationActivityMembersInjector implements
        MembersInjector<SppMigrationConfirmationActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> appConfigProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<WalletPreferences> walletPrefsProvider;

  @Override
  public void injectMembers(SppMigrationConfirmationActivity instance
      ) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The user-role provider is passed as it is rather than resolved with get(), unlike the other
    // base members.
    KudoBaseActivityMembersInjector.injectUserType(instance, appConfigProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    // These two fields are package-private on the activity, so they are assigned directly once the
    // base members are in place.
    instance.analytics = analyticsProvider.get();
    instance.walletPrefs = walletPrefsProvider.get();
  }

  /**
   * Sets only the analytics field, for callers that supply the tracker themselves.
   */
  public static void setAnalytics(
      SppMigrationConfirmationActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setWalletPrefs(
      SppMigrationConfirmationActivity instance, WalletPreferences walletPrefs) {
    instance.walletPrefs = walletPrefs;
  }
}
