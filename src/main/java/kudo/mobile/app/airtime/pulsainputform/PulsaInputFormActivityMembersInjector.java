/*
 * Dagger members injector that fills the activity's injected fields: view model factory, fragment
 * injector, user type, navigator and analytics tracker. The base-class fields go through the
 * shared BaseActivity and KudoBaseActivity injectors, and only the analytics field is set by this
 * class. Each call reads its value from a provider at injection time.
 */
package kudo.mobile.app.airtime.pulsainputform;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class PulsaInputFormActivityMembersInjector implements MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<UserRole> entityProvider;

  private Provider<Navigator> helperProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  @Override
  public final void injectMembers(Object instance) {
    PulsaInputFormActivity pulsaInputFormActivity = (PulsaInputFormActivity) instance;
    BaseActivityMembersInjector.injectViewModelFactory(pulsaInputFormActivity, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(pulsaInputFormActivity, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(pulsaInputFormActivity, entityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(pulsaInputFormActivity, helperProvider.get());
    injectAnalytics(pulsaInputFormActivity, analyticsProvider.get());
  }
  
  /**
   * Public and static so the field can be assigned from outside the activity, since analytics is
   * package-private. No null check is made.
   */
  public static void injectAnalytics(
      PulsaInputFormActivity pulsaInputFormActivity, AnalyticsTracker analytics) {
    pulsaInputFormActivity.analytics = analytics;
  }
}
