/*
 * Fills the injected fields of a PinInputActivity from four providers given at construction.
 * injectMembers sets the base activity's view model factory and fragment injector, then the Kudo
 * base activity's user role and navigator, and last the activity's own helper field. The helper
 * provider is read twice, once for the base navigator and once for helper, so the two get the same
 * object only if that provider returns one.
 */
package kudo.mobile.app.pin;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class PinInputActivity_MembersInjector implements MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> entityProvider;

  private Provider<Navigator> helperProvider;

  public PinInputActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRole> entityProvider,
      Provider<Navigator> helperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.entityProvider = entityProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Passing any other type throws ClassCastException.
    PinInputActivity instance_ = (PinInputActivity) instance;
    BaseActivityMembersInjector.injectViewModelFactory(instance_,
        this.viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance_,
        this.fragmentInjectorProvider.get());
    // the provider itself is handed over so the value is resolved on demand
    KudoBaseActivityMembersInjector.injectUserType(instance_, this.entityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance_, this.helperProvider.get());
    instance_.helper = this.helperProvider.get();
  }

  /**
   * Sets only helper, leaving the base-class dependencies alone.
   */
  public static void injectNavigator(PinInputActivity instance,
      Navigator navigator) {
    instance.helper = navigator;
  }
}
