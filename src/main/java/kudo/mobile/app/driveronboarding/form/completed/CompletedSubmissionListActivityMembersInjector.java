/*
 * Dagger members injector for the list activity. injectMembers fills the base-activity
 * dependencies through the base injectors, then sets the adapter field directly. The Navigator
 * comes from analyticsTrackerProvider. The user role comes from userSessionProvider, and that
 * Provider itself, not a value from it, is handed to injectUserType.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class CompletedSubmissionListActivityMembersInjector implements MembersInjector<CompletedSubmissionListActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> userSessionProvider;

  private Provider<Navigator> analyticsTrackerProvider;

  private Provider<CompletedSubmissionAdapter> adapterProvider;

  @Override
  public void injectMembers(CompletedSubmissionListActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    KudoBaseActivityMembersInjector.injectUserType(instance, userSessionProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, analyticsTrackerProvider.get());
    // The adapter is assigned after the base dependencies. Its field is package-private, so this
    // class in the same package can write it.
    instance.adapter = adapterProvider.get();
  }

  /**
   * Static entry point that sets only the adapter, bypassing the providers.
   */
  public static void injectAdapter(CompletedSubmissionListActivity instance,
      CompletedSubmissionAdapter adapter) {
    instance.adapter = adapter;
  }
}
