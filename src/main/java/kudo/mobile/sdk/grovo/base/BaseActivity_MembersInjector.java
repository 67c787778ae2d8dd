/*
 * Dependency injector that fills BaseActivity's two injected fields from their providers.
 * injectMembers casts the given object to BaseActivity and pulls one value from each provider on
 * every call. The static helpers sit in the same package, so they can write the package-private
 * fields directly, one field per call.
 */
package kudo.mobile.sdk.grovo.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.base.view.BaseViewModel;

public final class BaseActivity_MembersInjector<
        T extends ViewDataBinding, V extends BaseViewModel>
    implements MembersInjector {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Any object that is not a BaseActivity fails here with a ClassCastException before either
    // field is written.
    BaseActivity activity = (BaseActivity) instance;
    injectViewModelFactory(activity, viewModelFactoryProvider.get());
    injectFragmentInjector(activity, fragmentInjectorProvider.get());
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
