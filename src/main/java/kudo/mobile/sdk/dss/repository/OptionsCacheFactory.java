/*
 * Supplies OptionsCache instances for Dagger by pairing a preferences provider with a Gson
 * provider, both given through the static create method.
 */
package kudo.mobile.sdk.dss.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;

public final class OptionsCacheFactory implements Factory<OptionsCache> {

  private final Provider<DssSharedPrefs> apiProvider;
  private final Provider<Gson> gsonProvider;

  private OptionsCacheFactory(Provider<DssSharedPrefs> apiProvider, Provider<Gson> gsonProvider) {

    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static OptionsCacheFactory create(Provider<DssSharedPrefs> apiProvider,
      Provider<Gson> gsonProvider) {
    return new OptionsCacheFactory(apiProvider, gsonProvider);
  }

  @Override
  public OptionsCache get() {
    // Every call builds a new OptionsCache from whatever the two providers return at that moment.
    return new OptionsCache(apiProvider.get(), gsonProvider.get());
  }
}
