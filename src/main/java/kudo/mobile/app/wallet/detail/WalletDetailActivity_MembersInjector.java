/*
 * Fills WalletDetailActivity's injected fields from providers. The base-activity members are set
 * first through the base injectors, then the adapter, navigator and analytics tracker that the
 * activity itself declares. The navigator is resolved twice, once for the base class's field and
 * once for the activity's own field.
 */
package kudo.mobile.app.wallet.detail;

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

public final class WalletDetailActivity_MembersInjector
    implements MembersInjector<WalletDetailActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<UserRole> sessionManagerProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<WalletDetailAdapter> adapterProvider;
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public void injectMembers(WalletDetailActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // Hands over the session Provider itself rather than a resolved value, so the base class
    // decides when to call get().
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionManagerProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsTrackerProvider.get());
  }

  /**
   * These static setters assign the activity's package-visible fields directly, which is why those
   * fields are not private.
   */
  public static void injectAdapter(
      WalletDetailActivity instance, WalletDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigator(
      WalletDetailActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(
      WalletDetailActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
