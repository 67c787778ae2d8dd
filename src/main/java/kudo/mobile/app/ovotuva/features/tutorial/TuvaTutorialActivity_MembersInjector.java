/*
 * Fills the injectable fields of a TuvaTutorialActivity from five providers supplied at
 * construction. injectMembers first sets the base activity's view model factory and fragment
 * injector, then the Kudo base activity's user role and navigator, and last the activity's own
 * TuvaNavigator field. The static injectNavigator sets only that last field.
 */
package kudo.mobile.app.ovotuva.features.tutorial;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.ovotuva.base.TuvaNavigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class TuvaTutorialActivity_MembersInjector implements MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> entityProvider;

  private Provider<Navigator> helperProvider;

  private Provider<TuvaNavigator> navigatorProvider;

  public TuvaTutorialActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRole> entityProvider,
      Provider<Navigator> helperProvider,
      Provider<TuvaNavigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.entityProvider = entityProvider;
    this.helperProvider = helperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Passing any other type throws ClassCastException, so callers must hand over a
    // TuvaTutorialActivity.
    TuvaTutorialActivity instance_ = (TuvaTutorialActivity) instance;
    BaseActivityMembersInjector.injectViewModelFactory(instance_, this.viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance_, this.fragmentInjectorProvider.get());
    // the provider itself is handed over so the value is resolved on demand
    KudoBaseActivityMembersInjector.injectUserType(instance_, this.entityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance_, this.helperProvider.get());
    // This is a direct field write, which works only because the activity's navigator field is not
    // private and this class shares its package.
    instance_.navigator = this.navigatorProvider.get();
  }

  /**
   * Sets only the activity's navigator, leaving the four base-class dependencies untouched.
   */
  public static void injectNavigator(TuvaTutorialActivity instance,
      TuvaNavigator navigator) {
    instance.navigator = navigator;
  }
}
