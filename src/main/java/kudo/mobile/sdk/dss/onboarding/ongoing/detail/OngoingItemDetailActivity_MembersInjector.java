/*
 * Fills an OngoingItemDetailActivity's injected members. The view model factory and fragment
 * injector go through BaseActivityMembersInjector's helpers, and fieldCache gets a DssSharedPrefs
 * from its provider. injectRepository sets only fieldCache, for a caller that already holds the
 * prefs.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public final class OngoingItemDetailActivity_MembersInjector implements
    MembersInjector<OngoingItemDetailActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> androidInjector;

  private Provider<DssSharedPrefs> repository;

  @Override
  public final void injectMembers(OngoingItemDetailActivity instance) {
    // Each provider's get() is called anew on every injection.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, androidInjector.get());
    instance.fieldCache = repository.get();
  }

  public static void injectRepository(OngoingItemDetailActivity instance,
      DssSharedPrefs repository) {
    instance.fieldCache = repository;
  }
}
