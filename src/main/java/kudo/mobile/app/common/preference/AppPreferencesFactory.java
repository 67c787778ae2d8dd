/*
 * Creates a new AppPreferences from the current context on every get(). create() only stores the
 * context provider, and the private constructor makes create() the only way to build the factory.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  private AppPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final AppPreferences get() {
    return new AppPreferences(contextProvider.get());
  }

  public static AppPreferencesFactory create(Provider<Context> contextProvider) {
    return new AppPreferencesFactory(contextProvider);
  }
}
