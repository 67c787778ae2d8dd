/*
 * Supplies the pulsa Settings2 binding by wrapping the AppPrefs from an injected provider in a
 * PulsaPreferences. create stores the module and provider, and get reads the provider, constructs
 * the wrapper and passes it through Preconditions.checkNotNull before returning.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.PulsaPreferences;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;

/**
 * Builds the pulsa Settings2 from AppPrefs; each call gets its own PulsaPreferences wrapper.
 */
public final class PulsaBackwardCompatProvidesFactory implements Factory<Settings2> {
  private final AppProvidersModule module;

  /**
   * Supplies the AppPrefs each PulsaPreferences is built on; read once per get call.
   */
  private final Provider<AppPrefs> dependencyProvider;

  private PulsaBackwardCompatProvidesFactory(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static PulsaBackwardCompatProvidesFactory create(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    return new PulsaBackwardCompatProvidesFactory(module, dependencyProvider);
  }

  @Override
  public Settings2 get() {
    return Preconditions.checkNotNull(
        new PulsaPreferences(dependencyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
