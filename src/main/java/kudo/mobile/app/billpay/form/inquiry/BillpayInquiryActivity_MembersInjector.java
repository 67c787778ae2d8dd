/*
 * Fills the injected members of BillpayInquiryActivity. The view model factory and the fragment
 * injector are set through the base activity injector, the user role and navigator through the
 * Kudo base injector, and analytics directly. Each provider is resolved once per injectMembers
 * call, except the user role, whose Provider itself is handed over unresolved.
 */
package kudo.mobile.app.billpay.form.inquiry;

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

public final class BillpayInquiryActivity_MembersInjector
    implements MembersInjector<BillpayInquiryActivity> {

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private Provider<UserRole> userTypeProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public void injectMembers(BillpayInquiryActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, userTypeProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the package-private analytics field, which is why this class must live in the
   * activity's package.
   */
  public static void injectAnalytics(
      BillpayInquiryActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
