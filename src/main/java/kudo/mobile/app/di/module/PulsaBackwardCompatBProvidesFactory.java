/*
 * Supplies the TimestampFormatter binding with a PulsaAmountFormatter built through its
 * no-argument constructor; no providers are involved.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.PulsaAmountFormatter;
import kudo.mobile.app.product.pulsa.backwardcompatibility.TimestampFormatter;

/**
 * Returns a new PulsaAmountFormatter per call; formatter instances are not shared through this
 * factory.
 */
public final class PulsaBackwardCompatBProvidesFactory implements Factory<TimestampFormatter> {
  private final AppProvidersModule module;

  private PulsaBackwardCompatBProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static PulsaBackwardCompatBProvidesFactory create(AppProvidersModule module) {
    return new PulsaBackwardCompatBProvidesFactory(module);
  }

  /**
   * Preconditions.checkNotNull returns the fresh formatter unchanged, or throws
   * NullPointerException with the fixed message when given null.
   */
  @Override
  public TimestampFormatter get() {
    return Preconditions.checkNotNull(
        new PulsaAmountFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
