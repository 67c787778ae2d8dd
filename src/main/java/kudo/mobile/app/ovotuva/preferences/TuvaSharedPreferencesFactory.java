/*
 * Dagger factory that builds a new TuvaSharedPreferences on each get call, fetching the Context
 * from its provider at that moment. Instances come only from create, because the constructor is
 * private.
 */
package kudo.mobile.app.ovotuva.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuvaSharedPreferencesFactory implements Factory<TuvaSharedPreferences> {
  private final Provider<Context> contextProvider;

  private TuvaSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TuvaSharedPreferences get() {
    return new TuvaSharedPreferences(contextProvider.get());
  }

  public static TuvaSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new TuvaSharedPreferencesFactory(contextProvider);
  }
}
