/*
 * A Dagger Factory that builds a new LiveDataCallAdapterFactory on each get(). It asks the Context
 * and Gson providers for their values at that call, not when create() runs.
 */
package kudo.mobile.sdk.dss.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveDataCallAdapterFactoryFactory implements Factory<LiveDataCallAdapterFactory> {

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor is private, so create() is the only way to obtain an instance.
   */
  private LiveDataCallAdapterFactoryFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LiveDataCallAdapterFactoryFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new LiveDataCallAdapterFactoryFactory(contextProvider, gsonProvider);
  }

  @Override
  public final LiveDataCallAdapterFactory get() {
    return new LiveDataCallAdapterFactory(contextProvider.get(), gsonProvider.get());
  }
}
