/*
 * Supplies the ContactHost binding as a HelpContactStorage combining stored app preferences with a
 * Gson instance. create captures both providers; get reads each provider in turn, preferences
 * first and Gson second as Java evaluates arguments left to right, and passes both results to the
 * constructor.
 */
package kudo.mobile.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.HelpContactStorage;
import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.prefs.AppPrefs;

/**
 * Needs both AppPrefs and Gson; each get() builds a new HelpContactStorage.
 */
public final class HelpBackwardCompatProvidesFactory implements Factory<ContactHost> {
  private final AppProvidersModule module;

  /**
   * Yields the AppPrefs given to HelpContactStorage as its first constructor argument.
   */
  private final Provider<AppPrefs> dependencyProvider;

  /**
   * Yields the Gson passed as the second argument; read on every get call.
   */
  private final Provider<Gson> gsonProvider;

  private HelpBackwardCompatProvidesFactory(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.gsonProvider = gsonProvider;
  }

  public static HelpBackwardCompatProvidesFactory create(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider, Provider<Gson> gsonProvider) {
    return new HelpBackwardCompatProvidesFactory(module, dependencyProvider, gsonProvider);
  }

  @Override
  public ContactHost get() {
    return Preconditions.checkNotNull(
        new HelpContactStorage(dependencyProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
