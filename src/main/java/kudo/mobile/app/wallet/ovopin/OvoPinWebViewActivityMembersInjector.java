/*
 * Copies provider values into an activity's fields. The base activity's view-model factory,
 * fragment injector, user type and navigator come first, then this activity's preferences,
 * navigator, token source and analytics tracker.
 */
package kudo.mobile.app.wallet.ovopin;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.common.StringProvider;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoPinWebViewActivityMembersInjector
    implements MembersInjector<OvoPinWebViewActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<UserRole> entityProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<WalletPreferences> connectionStatusProvider;
  private Provider<StringProvider> tokenProviderHolder;
  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(OvoPinWebViewActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // The provider itself is passed here, not a value from get() as in the other base injections.
    KudoBaseActivityMembersInjector.injectUserType(instance, entityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectConnectionStatus(instance, connectionStatusProvider.get());
    // Calls get() a second time on the provider used for the base navigator, so walletNavigator
    // receives whatever instance that provider returns on this call.
    injectNavigator(instance, navigatorProvider.get());
    injectTokenProvider(instance, tokenProviderHolder.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * These static setters write package-private activity fields directly. Those fields must stay
   * visible within this package for injection to work.
   */
  public static void injectConnectionStatus(
      OvoPinWebViewActivity instance, WalletPreferences connectionStatus) {
    instance.connectionStatus = connectionStatus;
  }

  public static void injectNavigator(OvoPinWebViewActivity instance, Navigator navigator) {
    instance.walletNavigator = navigator;
  }

  public static void injectTokenProvider(OvoPinWebViewActivity instance, StringProvider tokenProvider) {
    instance.tokenProvider = tokenProvider;
  }

  public static void injectAnalytics(OvoPinWebViewActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
