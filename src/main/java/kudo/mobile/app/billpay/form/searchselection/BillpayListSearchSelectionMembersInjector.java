/*
 * Fills the injectable fields of BillpayListSearchSelectionActivity from Dagger providers.
 * injectMembers first sets the shared base-activity members (view model factory, fragment
 * injector, user type, navigator) through the base injectors, then this screen's adapter and
 * analytics tracker through the static setters. Every provider is queried again on each injection.
 */
package kudo.mobile.app.billpay.form.searchselection;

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

public final class BillpayListSearchSelectionMembersInjector
        implements MembersInjector<BillpayListSearchSelectionActivity> {
  /**
   * Held unresolved until injectMembers asks each provider for a value.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> userSessionProvider;

  private Provider<Navigator> preferenceStoreProvider;

  private Provider<BillpayListSearchSelectionAdapter> adapterProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  public BillpayListSearchSelectionMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRole> userSessionProvider,
      Provider<Navigator> preferenceStoreProvider,
      Provider<BillpayListSearchSelectionAdapter> adapterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.userSessionProvider = userSessionProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final void injectMembers(BillpayListSearchSelectionActivity instance) {
      // Base-activity members are set first, then the fields specific to this screen.
      BaseActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
      BaseActivityMembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
      // Passes the provider rather than a resolved value, so injectUserType decides when to
      // resolve it.
      KudoBaseActivityMembersInjector.injectUserType(instance, userSessionProvider);
      KudoBaseActivityMembersInjector.injectNavigator(instance, preferenceStoreProvider.get());
      BillpayListSearchSelectionMembersInjector.setAdapter(instance, adapterProvider.get());
      BillpayListSearchSelectionMembersInjector.setAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct field write; this relies on the adapter and analytics fields being package-private in
   * the same package.
   */
  public static void setAdapter(
      BillpayListSearchSelectionActivity instance,
      BillpayListSearchSelectionAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setAnalytics(
      BillpayListSearchSelectionActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
