/*
 * Supplies the pulsa ToggleProvider binding as a PulsaFeatureFlag built on AppPrefs from an
 * injected provider. Each get call reads the provider, constructs the flag object and returns it
 * through Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.PulsaFeatureFlag;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.pulsa.toggle.ToggleProvider;

/**
 * Builds the pulsa ToggleProvider from AppPrefs; a new PulsaFeatureFlag comes back on each call.
 */
public final class PulsaProvidesFactory implements Factory<ToggleProvider> {
  private final AppProvidersModule module;

  /**
   * Source of the AppPrefs handed to PulsaFeatureFlag, queried anew on each get call.
   */
  private final Provider<AppPrefs> dependencyProvider;

  private PulsaProvidesFactory(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static PulsaProvidesFactory create(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    return new PulsaProvidesFactory(module, dependencyProvider);
  }

  @Override
  public ToggleProvider get() {
    return Preconditions.checkNotNull(
        new PulsaFeatureFlag(dependencyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
