/*
 * Supplies GrovoPreferences built from the injected Context. Each get() reads the context provider
 * and constructs a new GrovoPreferences, so this factory on its own never reuses an instance.
 */
package kudo.mobile.sdk.grovo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.base.GrovoPreferences;

public final class SessionFactory implements Factory {
  private final Provider<Context> context;

  private SessionFactory(Provider<Context> context) {
    this.context = context;
  }

  public static SessionFactory create(Provider<Context> context) {
    return new SessionFactory(context);
  }

  @Override public final Object get() {
    return Preconditions.checkNotNull(new GrovoPreferences(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
