/*
 * Supplies the pulsa backward-compatibility OrderApi binding as a PulsaOrderApi wrapping the
 * KudoMobileApplication from an injected provider. create keeps the module and provider; get
 * builds the wrapper and returns it after Preconditions.checkNotNull, which throws
 * NullPointerException with the fixed message only when given null.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.PulsaOrderApi;
import kudo.mobile.app.product.pulsa.backwardcompatibility.OrderApi;

public final class PulsaBackwardCompatEProvidesFactory implements Factory<OrderApi> {
  private final AppProvidersModule module;

  /**
   * Supplies the application each PulsaOrderApi is built around.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private PulsaBackwardCompatEProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static PulsaBackwardCompatEProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new PulsaBackwardCompatEProvidesFactory(module, applicationProvider);
  }

  @Override
  public OrderApi get() {
    // Each call builds a new PulsaOrderApi around the application fetched at that moment.
    return Preconditions.checkNotNull(
        new PulsaOrderApi(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
