/*
 * Fills a ListCitySelectionActivity's injected fields from providers. The view-model factory and
 * fragment injector go through the base activity's injector, while the adapter and preferences
 * storage are assigned directly to the activity's package-visible fields. The static inject
 * methods each set one field for callers that already hold the instance.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public final class ListCitySelectionActivityMembersInjector
    implements MembersInjector {
  private Provider<CitySelectionAdapter> adapterProvider;
  private Provider<DssSharedPrefs> storageProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Any instance that is not a ListCitySelectionActivity fails this cast with a
    // ClassCastException.
    ListCitySelectionActivity activity = (ListCitySelectionActivity) instance;
    kudo.mobile.base.BaseActivityMembersInjector.injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
    kudo.mobile.base.BaseActivityMembersInjector.injectFragmentInjector(activity, this.androidInjectorProvider.get());
    // Each provider is asked once per injectMembers call, so each injection gets whatever instance
    // that provider returns at that moment.
    activity.adapter = adapterProvider.get();
    activity.historyStorage = this.storageProvider.get();
  }

  public static void injectAdapter(ListCitySelectionActivity instance, CitySelectionAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectStorage(
      ListCitySelectionActivity instance, DssSharedPrefs storage) {
    instance.historyStorage = storage;
  }

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
}
