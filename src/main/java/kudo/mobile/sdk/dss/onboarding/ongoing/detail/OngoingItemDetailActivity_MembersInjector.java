package kudo.mobile.sdk.dss.onboarding.ongoing.detail;

import android.arch.lifecycle.t;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

/**
 * The DssSharedPrefs binding called repository is stored in the activity's fieldCache.
 * injectMembers and injectRepository must set the same field.
 */
public final class OngoingItemDetailActivity_MembersInjector implements
    MembersInjector<OngoingItemDetailActivity> {
  private Provider<t.b_2> viewModelFactory;

  private Provider<dagger.android.c_2<Fragment>> androidInjector;

  private Provider<DssSharedPrefs> repository;

  @Override
  public final void injectMembers(OngoingItemDetailActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    instance.fieldCache = repository.get();
  }

  public static void injectRepository(OngoingItemDetailActivity instance,
      DssSharedPrefs repository) {
    instance.fieldCache = repository;
  }
}
