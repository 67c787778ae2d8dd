/*
 * Fills a WalletDepositFragment's dependencies from its Provider fields. injectMembers first sets
 * the base-class view model factory and tag through the base injectors. It then assigns the
 * tracker, wallet preferences, app preferences and navigator through the static helpers, which
 * write the fragment's package-private fields directly.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.base.FragmentMembersInjector;

public final class WalletDepositFragment_MembersInjector implements MembersInjector<WalletDepositFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<WalletPreferences> homeMenuControllerProvider;

  private Provider<AppPreferences> sharedPreferencesProvider;

  private Provider<Navigator> sessionUtilsProvider;

  private Provider<String> tag;

  /**
   * Calls get() on each provider once per injection, setting the base-class members before the
   * fragment's own four fields.
   */
  @Override
  public void injectMembers(WalletDepositFragment instance) {
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    KudoBaseFragmentMembersInjector.injectTag(instance, tag.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectHomeMenuController(instance, homeMenuControllerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionUtils(instance, sessionUtilsProvider.get());
  }

  public static void injectAnalyticsTracker(WalletDepositFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectHomeMenuController(WalletDepositFragment instance, WalletPreferences homeMenuController) {
    instance.homeMenuController = homeMenuController;
  }

  public static void injectSharedPreferences(WalletDepositFragment instance, AppPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSessionUtils(WalletDepositFragment instance, Navigator sessionUtils) {
    instance.sessionUtils = sessionUtils;
  }
}
