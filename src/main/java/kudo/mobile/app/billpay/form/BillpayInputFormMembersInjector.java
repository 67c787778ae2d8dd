/*
 * Injects the input form activity: the shared base activity fields go through the base injectors
 * first, then the activity's own analytics tracker and billpay info fields are set from their
 * providers. Each provider is asked once per injection.
 */
package kudo.mobile.app.billpay.form;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.billpay.info.BillpayInfo;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class BillpayInputFormMembersInjector implements MembersInjector<BillpayInputFormActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> configProvider;

  private Provider<Navigator> helperProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<BillpayInfo> billpayTrackerProvider;

  /**
   * The base fields are set before the form's own two, so the whole chain of base activity fields
   * is in place by the time analytics and inputConfig are assigned.
   */
  @Override
  public void injectMembers(BillpayInputFormActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, configProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, helperProvider.get());
    instance.analytics = analyticsProvider.get();
    instance.inputConfig = billpayTrackerProvider.get();
  }

  /**
   * Sets the analytics field alone, without the providers.
   */
  public static void injectAnalytics(BillpayInputFormActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Sets only the inputConfig field, taking the BillpayInfo value directly.
   */
  public static void injectInputConfig(BillpayInputFormActivity instance,
      BillpayInfo inputConfig) {
    instance.inputConfig = inputConfig;
  }
}
