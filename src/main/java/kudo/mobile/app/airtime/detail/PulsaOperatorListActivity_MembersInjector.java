/*
 * Fills an operator list activity's dependencies from five providers. The view-model factory,
 * fragment injector, user role and navigator go to base-class fields through the base injectors.
 * The adapter and a second navigator go to the activity's own package-private fields. Injection
 * has to happen before onCreate, because onCreate passes the adapter to the RecyclerView and calls
 * its methods.
 */
package kudo.mobile.app.airtime.detail;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class PulsaOperatorListActivity_MembersInjector implements MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<PulsaOperatorListAdapter> adapterProvider;

  private Provider<UserRole> accountProvider;

  private Provider<Navigator> navigatorProvider;

  public PulsaOperatorListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<PulsaOperatorListAdapter> adapterProvider,
      Provider<UserRole> accountProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.adapterProvider = adapterProvider;
    this.accountProvider = accountProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // Any object that isn't this activity type fails here with a ClassCastException.
    PulsaOperatorListActivity instance = (PulsaOperatorListActivity) o;
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The user role is passed as the provider itself, not as a resolved value.
    KudoBaseActivityMembersInjector.injectUserType(instance, accountProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectAdapter(instance, adapterProvider.get());
    // navigatorProvider.get() is called a second time here, once for each navigator field. Whether
    // both fields get the same object depends on the provider.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectAdapter(PulsaOperatorListActivity instance,
      PulsaOperatorListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigator(PulsaOperatorListActivity instance, Navigator navigator) {
    instance.navigator2 = navigator;
  }
}
