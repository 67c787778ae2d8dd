/*
 * Fills a KudoBaseActivity's injected members: first the base activity's view model factory and
 * fragment injector, then the user role provider and the navigator. The role is stored as a
 * provider, so the activity asks for it on each use, while the navigator is resolved once here.
 * Each static inject method sets one field directly.
 */
package kudo.mobile.app.common.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.base.BaseViewModel;

public final class KudoBaseActivityMembersInjector<T extends ViewDataBinding, V extends BaseViewModel>
    implements MembersInjector<KudoBaseActivity<T, V>> {
  private Provider<UserRole> userTypeProvider;
  private Provider<Navigator> navigator;
  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  @Override
  public final void injectMembers(KudoBaseActivity<T, V> instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    // The Provider itself is assigned, not a value from it, which matches the activity field's
    // Provider type.
    instance.userTypeProvider = userTypeProvider;
    instance.navigator = navigator.get();
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel> void injectUserType(
      KudoBaseActivity<T, V> instance, Provider<UserRole> userTypeProvider) {
    instance.userTypeProvider = userTypeProvider;
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel> void injectNavigator(
      KudoBaseActivity<T, V> instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
