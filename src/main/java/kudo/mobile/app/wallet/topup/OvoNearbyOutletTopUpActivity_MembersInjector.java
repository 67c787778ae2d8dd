/*
 * Injects an OvoNearbyOutletTopUpActivity. The base-class members go in first through the shared
 * base injectors, then the activity's own navigator field. setNavigator assigns that one field by
 * itself and skips the base members.
 */
package kudo.mobile.app.wallet.topup;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoNearbyOutletTopUpActivity_MembersInjector implements MembersInjector {

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private Provider<UserRole> sessionEntityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  @Override
  public void injectMembers(Object o) {
    // Passing any other type makes this cast throw ClassCastException.
    final OvoNearbyOutletTopUpActivity instance = (OvoNearbyOutletTopUpActivity) o;
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The session entity is handed over as a provider, not as a value.
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionEntityProvider);
    KudoBaseActivityMembersInjector.injectNavigator(instance, navigatorProvider.get());
    // navigatorProvider is read again here, so this field and the base navigator are the same
    // object only if the provider hands back a shared instance.
    instance.navigator = navigatorProvider.get();
  }

  public static void setNavigator(
      OvoNearbyOutletTopUpActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
