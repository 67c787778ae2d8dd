/*
 * Dagger factory that builds a fresh TuvaPreferences on every get(), taking the shared-preferences
 * dependency from its provider at that moment. The constructor is private, so instances come only
 * from create.
 */
package kudo.mobile.app.ovotuva.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ovotuva.preferences.TuvaSharedPreferences;

public final class TuvaPreferencesFactory implements Factory {
  private final Provider<TuvaSharedPreferences> prefsProvider;

  private TuvaPreferencesFactory(Provider<TuvaSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here: two get() calls give two wrappers, each over whatever prefsProvider
    // returns.
    return new TuvaPreferences(prefsProvider.get());
  }

  public static TuvaPreferencesFactory create(Provider<TuvaSharedPreferences> prefsProvider) {
    return new TuvaPreferencesFactory(prefsProvider);
  }
}
