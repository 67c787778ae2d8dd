/*
 * Dagger factory that builds a new StringResolver on every get() call. It reads the Context from
 * the injected provider at that moment, not when the factory is created.
 */
package kudo.mobile.app.common.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResolverFactory implements Factory<StringResolver> {

  private final Provider<Context> provider;

  private StringResolverFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static StringResolverFactory create(Provider<Context> provider) {
    return new StringResolverFactory(provider);
  }

  @Override
  public final StringResolver get() {
    return new StringResolver(provider.get());
  }
}
