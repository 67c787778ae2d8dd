/*
 * Dagger members injector for the finance catalog activity. It sets the base-class view model
 * factory, fragment injector, user role and navigator through shared helper injectors, then sets
 * the activity's own analytics tracker field. Four providers are resolved to values here, while
 * the user role provider is handed over unresolved. The static injectAnalyticsTracker sets only
 * the tracker field.
 */
package kudo.mobile.app.finance.menu;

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

public final class FinanceMenuActivityMembersInjector implements MembersInjector<FinanceMenuActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<Navigator> navigator;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<UserRole> userTypeProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  @Override
  public final void injectMembers(FinanceMenuActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // The provider itself is passed rather than a resolved value, so the role is read when the
    // base class asks for it.
    KudoBaseActivityMembersInjector.injectUserType(instance, userTypeProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigator.get());
    // This field is read in onServiceClicked, so injection must happen before any tile is tapped.
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

  public static void injectAnalyticsTracker(FinanceMenuActivity instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
