/*
 * Sets the dependencies of FinanceApplicationCompletedActivity from providers. The base activity
 * members are set first, then the kudo base members, then the activity's own analytics tracker.
 */
package kudo.mobile.app.finance.completedapplication;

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

public final class FinanceApplicationCompletedActivity_MembersInjector
    implements MembersInjector<FinanceApplicationCompletedActivity> {

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<UserRole> userTypeProvider;

  private Provider<Navigator> navigator;

  private Provider<AnalyticsTracker> analyticsTracker;

  @Override
  public final void injectMembers(FinanceApplicationCompletedActivity instance) {
    // Base-class members are filled before subclass fields, in the same order as the class
    // hierarchy.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // The user-type member receives the Provider itself rather than a value from get(), unlike
    // every other member here.
    KudoBaseActivityMembersInjector.injectUserType(instance, userTypeProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigator.get());
    instance.analyticsTracker = analyticsTracker.get();
  }

  /**
   * Sets only the tracker, leaving the other members unchanged.
   */
  public static void injectTracker(
      FinanceApplicationCompletedActivity instance, AnalyticsTracker tracker) {
    instance.analyticsTracker = tracker;
  }
}
