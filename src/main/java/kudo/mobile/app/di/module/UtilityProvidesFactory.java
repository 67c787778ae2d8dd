/*
 * Supplies the UtilityCapabilities binding as a UtilityFlags built on AppPrefs from an injected
 * provider. Each get call reads the provider, constructs a new UtilityFlags and returns it through
 * Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.UtilityFlags;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.utility.model.UtilityCapabilities;

/**
 * Builds UtilityCapabilities from AppPrefs, one new UtilityFlags per call.
 */
public final class UtilityProvidesFactory implements Factory<UtilityCapabilities> {
  private final AppProvidersModule module;

  /**
   * Source of the AppPrefs passed to UtilityFlags, queried anew on every get call.
   */
  private final Provider<AppPrefs> dependencyProvider;

  private UtilityProvidesFactory(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static UtilityProvidesFactory create(AppProvidersModule module,
      Provider<AppPrefs> dependencyProvider) {
    return new UtilityProvidesFactory(module, dependencyProvider);
  }

  @Override
  public UtilityCapabilities get() {
    return Preconditions.checkNotNull(
        new UtilityFlags(dependencyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
