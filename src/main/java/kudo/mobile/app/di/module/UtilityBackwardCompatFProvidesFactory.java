/*
 * Supplies the utility backward-compatibility OrderApi binding, a type separate from the pulsa
 * OrderApi of the same simple name, as a UtilityOrderApi wrapping the application from an injected
 * provider. create keeps the module and provider; get builds the wrapper and returns it after
 * Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.UtilityOrderApi;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;

public final class UtilityBackwardCompatFProvidesFactory implements Factory<OrderApi> {
  private final AppProvidersModule module;

  /**
   * Supplies the application handed to UtilityOrderApi; read afresh on each get call.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private UtilityBackwardCompatFProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static UtilityBackwardCompatFProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new UtilityBackwardCompatFProvidesFactory(module, applicationProvider);
  }

  @Override
  public OrderApi get() {
    // Each call builds a new UtilityOrderApi around the application fetched at that moment.
    return Preconditions.checkNotNull(
        new UtilityOrderApi(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
