/*
 * Dagger members injector for BaseActivity. injectMembers pulls one value from each provider and
 * writes it into the activity's package-private fields through the static helpers, which can reach
 * those fields because they share the package.
 */
package kudo.mobile.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<T extends ViewDataBinding,
    V extends BaseViewModel> implements MembersInjector<BaseActivity<T, V>> {

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  @Override
  public final void injectMembers(BaseActivity<T, V> instance) {
    // The order of these two calls does not matter, because both fields are read only later, in
    // onCreate and when fragments request injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel> void injectViewModelFactory(
      BaseActivity<T, V> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel> void injectFragmentInjector(
      BaseActivity<T, V> instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
