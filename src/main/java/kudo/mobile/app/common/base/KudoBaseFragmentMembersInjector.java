/*
 * Injects a KudoBaseFragment: first the base class's view model factory, then the fragment tag,
 * resolved once from tagProvider. injectTag sets the tag directly from a string that is already
 * resolved.
 */
package kudo.mobile.app.common.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.base.BaseViewModel;
import kudo.mobile.base.FragmentMembersInjector;

public final class KudoBaseFragmentMembersInjector<T extends ViewDataBinding, V extends BaseViewModel>
    implements MembersInjector<KudoBaseFragment<T, V>> {
  private Provider<String> tagProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  @Override
  public final void injectMembers(KudoBaseFragment<T, V> instance) {
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // Assigning the package-private fragmentTag works only because this class is in the same
    // package as the fragment.
    instance.fragmentTag = tagProvider.get();
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel> void injectTag(
      KudoBaseFragment<T, V> instance, String tag) {
    instance.fragmentTag = tag;
  }
}
