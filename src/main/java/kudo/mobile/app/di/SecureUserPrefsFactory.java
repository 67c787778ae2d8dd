/*
 * Builds a new SecureUserPrefs around the provided Context on every get() call, so two injections
 * receive two objects unless the caller reuses the result. The null check cannot trip on an object
 * that was just built.
 */
package kudo.mobile.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.SecureUserPrefs;

public final class SecureUserPrefsFactory implements Factory<SecureUserPrefs> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private SecureUserPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecureUserPrefs get() {
    return Preconditions.checkNotNull(new SecureUserPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecureUserPrefsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new SecureUserPrefsFactory(module, contextProvider);
  }
}
