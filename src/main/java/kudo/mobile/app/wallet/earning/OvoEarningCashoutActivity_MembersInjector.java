/*
 * Fills an OvoEarningCashoutActivity's injected members from providers: the view model factory and
 * fragment injector through the base injector, then the user type, then the navigator. The
 * navigator is set both through the Kudo base injector and directly on the activity's own
 * navigator field, each time from a separate trackerProvider.get() call.
 */
package kudo.mobile.app.wallet.earning;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoEarningCashoutActivity_MembersInjector implements
    MembersInjector<OvoEarningCashoutActivity> {

  private Provider<Navigator> trackerProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactory;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<UserRole> commonEntityInjector;

  @Override
  public final void injectMembers(final OvoEarningCashoutActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, commonEntityInjector);
    KudoBaseActivityMembersInjector.injectNavigator(instance, trackerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Writes the package-visible navigator field that handleCashoutResult uses on success.
   */
  public static void injectTracker(OvoEarningCashoutActivity instance, Navigator tracker) {
    instance.navigator = tracker;
  }
}
