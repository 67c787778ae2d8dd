/*
 * Supplies the CartStore binding by wrapping the KudoMobileApplication in a CartItemRepository.
 * create captures the module and provider; get fetches the application and constructs the
 * repository, so two get calls return two distinct objects even when the provider returns the same
 * application.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.CartItemRepository;
import kudo.mobile.app.ordercore.cart.CartStore;

/**
 * Builds a new CartItemRepository around the application on each call; separate calls yield separate
 * stores.
 */
public final class OrderCoreBProvidesFactory implements Factory<CartStore> {
  private final AppProvidersModule module;

  /**
   * Consulted once per get call for the application handed to CartItemRepository.
   */
  private final Provider<KudoMobileApplication> applicationProvider;

  private OrderCoreBProvidesFactory(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static OrderCoreBProvidesFactory create(AppProvidersModule module,
      Provider<KudoMobileApplication> applicationProvider) {
    return new OrderCoreBProvidesFactory(module, applicationProvider);
  }

  @Override
  public CartStore get() {
    return Preconditions.checkNotNull(
        new CartItemRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
