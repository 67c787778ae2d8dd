/*
 * Dagger factory that creates a new StringLookup on each get() call, using whatever context the
 * provider returns at that time.
 */
package kudo.mobile.app.ordercore.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringLookupFactory implements Factory<StringLookup> {
  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so callers go through create, which only wraps the provider.
   */
  private StringLookupFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StringLookupFactory create(Provider<Context> contextProvider) {
    return new StringLookupFactory(contextProvider);
  }

  @Override public final StringLookup get() {
    return new StringLookup(contextProvider.get());
  }
}
