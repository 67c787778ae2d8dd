/*
 * Dagger factory that builds a new DssSharedPrefs from the context its provider returns, on every
 * get call. The constructor is private, so create is the only way to obtain a factory.
 */
package kudo.mobile.sdk.dss.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DssSharedPrefsFactory implements Factory<DssSharedPrefs> {
  private final Provider<Context> contextProvider;

  private DssSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DssSharedPrefs get() {
    return new DssSharedPrefs(contextProvider.get());
  }

  public static DssSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new DssSharedPrefsFactory(contextProvider);
  }
}
