/*
 * Supplies the VoucherStore binding as a VoucherStorage built around the KudoMobileApplication
 * from an injected provider. create stores the module and provider; each get call reads the
 * provider, constructs a new VoucherStorage and returns it through Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.VoucherStorage;
import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherStore;

public final class PulsaBackwardCompatDProvidesFactory implements Factory<VoucherStore> {
  private final AppProvidersModule module;

  /**
   * Read on every get call, so each VoucherStorage wraps whatever application the provider returns
   * at that time.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private PulsaBackwardCompatDProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PulsaBackwardCompatDProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new PulsaBackwardCompatDProvidesFactory(module, applicationProvider);
  }

  @Override
  public VoucherStore get() {
    return Preconditions.checkNotNull(
        new VoucherStorage(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
