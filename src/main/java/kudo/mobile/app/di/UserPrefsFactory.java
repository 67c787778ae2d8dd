/*
 * Builds a new UserPrefs from the provided Context on every get() call, getting the Context afresh
 * each time. Nothing is cached here, so two injection sites get separate UserPrefs objects unless
 * the caller reuses the result.
 */
package kudo.mobile.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.UserPrefs;

public final class UserPrefsFactory implements Factory<UserPrefs> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private UserPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPrefs get() {
    return Preconditions.checkNotNull(new UserPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserPrefsFactory create(AppModule module, Provider<Context> contextProvider) {
    return new UserPrefsFactory(module, contextProvider);
  }
}
