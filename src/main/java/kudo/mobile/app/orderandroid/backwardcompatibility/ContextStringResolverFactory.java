/*
 * Dagger factory that builds a new ContextStringResolver on every get() call, reading the context
 * from the injected provider at that moment instead of at construction.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStringResolverFactory implements Factory<ContextStringResolver> {

  private final Provider<Context> contextProvider;

  private ContextStringResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The constructor is private, so this static method is the only way to obtain a factory.
   */
  public static ContextStringResolverFactory create(Provider<Context> contextProvider) {
    return new ContextStringResolverFactory(contextProvider);
  }

  @Override public final ContextStringResolver get() {
    return new ContextStringResolver(contextProvider.get());
  }
}
