/*
 * Dagger member injection for WalletDepositOvoFragment. injectMembers takes one value from each
 * provider and writes it into the fragment. The view model factory and the tag go through the
 * base-class injectors, and the six fields the fragment declares itself go through the static
 * helpers below. The helpers assign the fragment's package-visible fields directly, so they work
 * without an injector instance. Every field must be set before onActivityCreated, because that
 * method dereferences fundHistoryAdapter and the click handlers use the others.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.base.FragmentMembersInjector;

public final class WalletDepositOvoFragmentMembersInjector
    implements MembersInjector<WalletDepositOvoFragment> {
  /**
   * A get() call is made on each provider once per injectMembers call.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  /**
   * Supplies the tag that KudoBaseFragmentMembersInjector.injectTag writes.
   */
  private Provider<String> stringValueProvider;
  private Provider<WalletPreferences> walletNavigatorProvider;
  private Provider<CounterSource> userVerificationProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  private Provider<WalletMenuItemAdapter> fundHistoryAdapterProvider;
  private Provider<Navigator> appStoreHelperProvider;
  private Provider<AppPreferences> localStorageProvider;

  @Override
  public void injectMembers(WalletDepositOvoFragment instance) {
    // Base-class members are injected first and the fragment's own fields after them.
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    KudoBaseFragmentMembersInjector.injectTag(instance, stringValueProvider.get());
    // The WalletPreferences value is stored in the fragment field named navigator.
    injectNavigator(instance, walletNavigatorProvider.get());
    injectUserVerification(instance, userVerificationProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectFundHistoryAdapter(instance, fundHistoryAdapterProvider.get());
    injectAppStoreHelper(instance, appStoreHelperProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Each static helper overwrites one fragment field, so calling it again replaces the earlier
   * value.
   */
  public static void injectNavigator(
      WalletDepositOvoFragment instance, WalletPreferences navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserVerification(
      WalletDepositOvoFragment instance, CounterSource userVerification) {
    instance.userVerification = userVerification;
  }

  public static void injectAnalyticsTracker(
      WalletDepositOvoFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectFundHistoryAdapter(
      WalletDepositOvoFragment instance, WalletMenuItemAdapter fundHistoryAdapter) {
    instance.fundHistoryAdapter = fundHistoryAdapter;
  }

  public static void injectAppStoreHelper(
      WalletDepositOvoFragment instance, Navigator appStoreHelper) {
    instance.appStoreHelper = appStoreHelper;
  }

  public static void injectLocalStorage(
      WalletDepositOvoFragment instance, AppPreferences localStorage) {
    instance.localStorage = localStorage;
  }
}
