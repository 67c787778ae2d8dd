/*
 * Supplies the VoucherRepository binding with a VoucherLookup built from its no-argument
 * constructor, reading no providers.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.VoucherLookup;
import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherRepository;

/**
 * Returns a new VoucherLookup per call, distinct from the VoucherStore built from the
 * application.
 */
public final class PulsaBackwardCompatFProvidesFactory implements Factory<VoucherRepository> {
  private final AppProvidersModule module;

  private PulsaBackwardCompatFProvidesFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static PulsaBackwardCompatFProvidesFactory create(AppProvidersModule module) {
    return new PulsaBackwardCompatFProvidesFactory(module);
  }

  /**
   * Preconditions.checkNotNull hands back the new lookup as is; it throws NullPointerException
   * with the message only for a null argument.
   */
  @Override
  public VoucherRepository get() {
    return Preconditions.checkNotNull(
        new VoucherLookup(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
