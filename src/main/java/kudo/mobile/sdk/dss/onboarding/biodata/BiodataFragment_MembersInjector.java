/*
 * Fills BiodataFragment's injected members: the view model factory through
 * FragmentMembersInjector, and baseUrl from its provider.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.base.FragmentMembersInjector;

public final class BiodataFragment_MembersInjector implements MembersInjector<BiodataFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<String> baseUrlProvider;

  @Override
  public void injectMembers(BiodataFragment instance) {
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // baseUrl is set by direct field access, so the field must not be private.
    instance.baseUrl = baseUrlProvider.get();
  }

  /**
   * Sets only baseUrl and leaves the view model factory untouched.
   */
  public static void injectBaseUrl(BiodataFragment instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }
}
