/*
 * Supplies the utility FeatureSwitch binding as a UtilityPreferences built on AppPrefs from an
 * injected provider. create stores the module and provider; each get call reads the provider,
 * constructs the wrapper and passes it through Preconditions.checkNotNull before returning it.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.UtilityPreferences;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.utility.backwardcompatibility.FeatureSwitch;

/**
 * Builds the utility FeatureSwitch from AppPrefs, one new UtilityPreferences per call.
 */
public final class UtilityBackwardCompatCProvidesFactory implements Factory<FeatureSwitch> {
  private final AppProvidersModule module;

  /**
   * Source of the AppPrefs handed to UtilityPreferences; nothing fetched from it is cached between
   * get calls.
   */
  private final Provider<AppPrefs> dependencyProvider;

  private UtilityBackwardCompatCProvidesFactory(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static UtilityBackwardCompatCProvidesFactory create(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    return new UtilityBackwardCompatCProvidesFactory(module, dependencyProvider);
  }

  @Override
  public FeatureSwitch get() {
    return Preconditions.checkNotNull(
        new UtilityPreferences(dependencyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
