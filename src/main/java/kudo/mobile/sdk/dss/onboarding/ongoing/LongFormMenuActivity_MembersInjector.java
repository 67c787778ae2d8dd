/*
 * Sets the dependencies of a LongFormMenuActivity: injectMembers takes one value from each
 * provider, hands the view model factory and fragment injector to the shared base-activity helper,
 * and writes the preferences field directly.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public final class LongFormMenuActivity_MembersInjector implements MembersInjector<LongFormMenuActivity> {
  private Provider<DssSharedPrefs> preferencesProvider;

  @Override
  public void injectMembers(LongFormMenuActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static, so preferences can be set on an instance without a provider; it writes the
   * package-private field.
   */
  public static void injectPreferences(LongFormMenuActivity instance, DssSharedPrefs preferences) {
    instance.preferences = preferences;
  }

  private Provider<ViewModelProvider.Factory> viewModelFactory;
  private Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjector;
}
