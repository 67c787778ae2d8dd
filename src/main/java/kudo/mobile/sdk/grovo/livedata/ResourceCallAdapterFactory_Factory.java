/*
 * Dagger factory that builds a new ResourceCallAdapterFactory on each get, taking the context and
 * Gson from their providers at that moment.
 */
package kudo.mobile.sdk.grovo.livedata;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceCallAdapterFactory_Factory implements Factory<ResourceCallAdapterFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private ResourceCallAdapterFactory_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResourceCallAdapterFactory get() {
    return new ResourceCallAdapterFactory(contextProvider.get(), gsonProvider.get());
  }

  /**
   * The constructor is private, so instances come only from create; the providers are stored and
   * are not called until get.
   */
  public static ResourceCallAdapterFactory_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ResourceCallAdapterFactory_Factory(contextProvider, gsonProvider);
  }
}
