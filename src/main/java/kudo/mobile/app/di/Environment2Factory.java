/*
 * Maps the stored production-server switch to an Environment2 value, reading AppPrefs afresh on
 * every get() call.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.viewmodel.Environment2;

public final class Environment2Factory implements Factory<Environment2> {
  private final AppModule module;

  private final Provider<AppPrefs> appPrefsProvider;

  private Environment2Factory(AppModule module, Provider<AppPrefs> appPrefsProvider) {
    this.module = module;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public Environment2 get() {
    // A false flag gives DEVELOPMENT. A true flag goes through the literal test, which with these
    // two literals picks PRODUCTION, so STAGING is not reached. The stored Boolean is unboxed, so
    // the preference must hold a value.
    return Preconditions.checkNotNull(((Boolean) appPrefsProvider.get().getUsingProductionServer().get()).booleanValue()
        ? "release".contains("release") ? Environment2.PRODUCTION : Environment2.STAGING
        : Environment2.DEVELOPMENT, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Environment2Factory create(AppModule module, Provider<AppPrefs> appPrefsProvider) {
    return new Environment2Factory(module, appPrefsProvider);
  }
}
