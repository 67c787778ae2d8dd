/*
 * Injects a WalletMenuFragment's fields: view model factory and tag for the base classes, then the
 * analytics tracker and the wallet preferences, each taken from its provider on every call.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.base.FragmentMembersInjector;

public final class WalletMenuFragmentMembersInjector implements MembersInjector<WalletMenuFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<String> tagProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<WalletPreferences> walletHelperProvider;

  @Override
  public void injectMembers(WalletMenuFragment instance) {
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());

    KudoBaseFragmentMembersInjector.injectTag(instance, tagProvider.get());

    // Fragment-specific fields are set after the base members.
    WalletMenuFragmentMembersInjector.injectAnalyticsTracker(instance,analyticsTrackerProvider.get());

    // walletHelper is the WalletPreferences instance the fragment uses for tutorial state.
    WalletMenuFragmentMembersInjector.injectWalletHelper(instance,walletHelperProvider.get());
  }

  /**
   * Both static setters assign the fragment's package-private fields directly, so they must stay
   * in the fragment's package.
   */
  public static void injectAnalyticsTracker(WalletMenuFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectWalletHelper(WalletMenuFragment instance,
      WalletPreferences walletHelper) {
    instance.walletHelper = walletHelper;
  }
}
