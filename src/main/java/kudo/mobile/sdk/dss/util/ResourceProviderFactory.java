/*
 * Dagger factory that builds a new ResourceProvider on each get, using the Context the provider
 * returns at that moment. Instances come from create because the constructor is private.
 */
package kudo.mobile.sdk.dss.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory {
  private final Provider<Context> contextProvider;

  private ResourceProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourceProviderFactory create(Provider<Context> contextProvider) {
    return new ResourceProviderFactory(contextProvider);
  }

  @Override
  public final Object get() {
    return new ResourceProvider(contextProvider.get());
  }
}
