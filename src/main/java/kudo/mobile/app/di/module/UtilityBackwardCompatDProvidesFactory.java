/*
 * Supplies the utility LoadingController binding with a UtilitySessionCleaner built through its
 * no-argument constructor, reading no providers.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.UtilitySessionCleaner;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;

/**
 * Returns a new UtilitySessionCleaner per call; no instance is shared through this factory.
 */
public final class UtilityBackwardCompatDProvidesFactory implements Factory<LoadingController> {
  private final AppProvidersModule module;

  private UtilityBackwardCompatDProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static UtilityBackwardCompatDProvidesFactory create(AppProvidersModule module) {
    return new UtilityBackwardCompatDProvidesFactory(module);
  }

  /**
   * Preconditions.checkNotNull returns the new cleaner unchanged, or throws NullPointerException
   * carrying the fixed message when its argument is null.
   */
  @Override
  public LoadingController get() {
    return Preconditions.checkNotNull(
        new UtilitySessionCleaner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
