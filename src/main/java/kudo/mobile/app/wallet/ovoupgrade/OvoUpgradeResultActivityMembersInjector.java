/*
 * Fills an OvoUpgradeResultActivity with dependencies taken from the providers held in the fields
 * below. injectMembers first passes the view model factory, fragment injector, user value and
 * navigator to the shared base-activity static injectors. It then writes the activity's own three
 * fields directly. The static inject methods set those same three fields one at a time, from
 * values the caller already holds.
 */
package kudo.mobile.app.wallet.ovoupgrade;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.dialog.WalletNavigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoUpgradeResultActivityMembersInjector
    implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    // The cast throws ClassCastException when target is any other type.
    OvoUpgradeResultActivity instance = (OvoUpgradeResultActivity) target;
    // Base-activity fields are filled through the shared static injectors before this activity's
    // own fields.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, userEntity);
    KudoBaseActivityMembersInjector.injectNavigator(instance, appTracker.get());
    // The walletNavigator field receives the WalletPreferences value from the walletViewModel
    // provider; injectWalletViewModel writes the same field.
    instance.walletNavigator = walletViewModel.get();
    instance.walletRouter = walletRouter.get();
    instance.analyticsTracker = analyticsTracker.get();
  }

  public static void injectWalletViewModel(
      OvoUpgradeResultActivity instance, WalletPreferences walletViewModel) {
    instance.walletNavigator = walletViewModel;
  }

  public static void injectWalletRouter(
      OvoUpgradeResultActivity instance, WalletNavigator walletRouter) {
    instance.walletRouter = walletRouter;
  }

  public static void injectAnalyticsTracker(
      OvoUpgradeResultActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<WalletPreferences> walletViewModel;

  private Provider<Navigator> appTracker;

  private Provider<AnalyticsTracker> analyticsTracker;

  private Provider<WalletNavigator> walletRouter;

  private Provider<UserRole> userEntity;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;
}
