/*
 * Creates a new SecureUserPreferences from the current context on every get(), so each call
 * returns a separate store object. The private constructor leaves create() as the only way to
 * build the factory, and no provider is resolved until get() runs.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureUserPreferencesFactory implements Factory<SecureUserPreferences> {
  private final Provider<Context> contextProvider;

  private SecureUserPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final SecureUserPreferences get() {
    return new SecureUserPreferences(contextProvider.get());
  }

  public static SecureUserPreferencesFactory create(Provider<Context> contextProvider) {
    return new SecureUserPreferencesFactory(contextProvider);
  }
}
