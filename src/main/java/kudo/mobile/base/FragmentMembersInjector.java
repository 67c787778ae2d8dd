/*
 * Dagger members injector that writes the view model factory into a BaseFragment's package-private
 * field. injectMembers takes one factory from the provider per fragment, while the static overload
 * lets the same field be set on a BaseDialogFragment.
 */
package kudo.mobile.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector<T extends ViewDataBinding, V extends BaseViewModel>
    implements MembersInjector<BaseFragment<T, V>> {

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  @Override
  public final void injectMembers(BaseFragment<T, V> instance) {
    // Fragments receive only the factory, since they have no fragment injector field as
    // BaseActivity does.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel>
  void injectViewModelFactory(
      BaseFragment<T, V> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /** Sets BaseDialogFragment's factory field, as for BaseFragment. */
  public static void injectViewModelFactory(
      BaseDialogFragment<?, ?> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
