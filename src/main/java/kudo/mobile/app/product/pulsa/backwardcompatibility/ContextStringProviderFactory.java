/*
 * A Dagger factory that builds a new ContextStringProvider on each get call, using a context taken
 * from the injected provider.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStringProviderFactory implements Factory<ContextStringProvider> {

  private final Provider<Context> provider;

  private ContextStringProviderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  /**
   * Each call asks the provider for a context again and does not cache the result.
   */
  @Override public ContextStringProvider get() {
    return new ContextStringProvider(provider.get());
  }

  public static ContextStringProviderFactory create(Provider<Context> provider) {
    return new ContextStringProviderFactory(provider);
  }
}
