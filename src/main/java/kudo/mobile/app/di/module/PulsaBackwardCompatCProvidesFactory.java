/*
 * Supplies the ProgressController binding with a PulsaSessionCleaner made through its no-argument
 * constructor, taking no provider inputs.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.PulsaSessionCleaner;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ProgressController;

/**
 * Returns a new PulsaSessionCleaner per call, with no shared instance across callers.
 */
public final class PulsaBackwardCompatCProvidesFactory implements Factory<ProgressController> {
  private final AppProvidersModule module;

  private PulsaBackwardCompatCProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static PulsaBackwardCompatCProvidesFactory create(AppProvidersModule module) {
    return new PulsaBackwardCompatCProvidesFactory(module);
  }

  /**
   * The new object goes through Preconditions.checkNotNull, which returns the same reference when
   * non-null and otherwise throws NullPointerException.
   */
  @Override
  public ProgressController get() {
    return Preconditions.checkNotNull(
        new PulsaSessionCleaner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
