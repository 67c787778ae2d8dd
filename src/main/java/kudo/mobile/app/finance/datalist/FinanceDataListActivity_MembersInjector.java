/*
 * Sets the dependencies of FinanceDataListActivity from providers. The base activity members are
 * set first, then the kudo base members, then the activity's own adapter and tracker.
 */
package kudo.mobile.app.finance.datalist;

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

public final class FinanceDataListActivity_MembersInjector
    implements MembersInjector<FinanceDataListActivity> {

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private Provider<UserRole> userTypeProvider;

  private Provider<Navigator> navigator;

  private Provider<FinanceDataListAdapter> adapter;

  private Provider<AnalyticsTracker> analyticsTracker;

  @Override
  public final void injectMembers(FinanceDataListActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // The user-type member gets the Provider itself, not a resolved value from get().
    KudoBaseActivityMembersInjector.injectUserType(instance, userTypeProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigator.get());
    // The adapter must be present before onCreate attaches it to the RecyclerView.
    instance.adapter = adapter.get();
    instance.analyticsTracker = analyticsTracker.get();
  }

  /**
   * Replaces only the adapter, for example with a test double; the other members are left as they
   * were.
   */
  public static void injectAdapter(
      FinanceDataListActivity instance, FinanceDataListAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Replaces only the tracker.
   */
  public static void injectTracker(FinanceDataListActivity instance, AnalyticsTracker tracker) {
    instance.analyticsTracker = tracker;
  }
}
