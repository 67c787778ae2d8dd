/*
 * Dagger factory that builds an OrderTransactionServiceImpl from a provided CartFlags.
 */
package kudo.mobile.app.transactions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.cart.CartFlags;

public final class OrderTransactionServiceImplFactory implements Factory<OrderTransactionServiceImpl> {
  private final Provider<CartFlags> provider;

  private OrderTransactionServiceImplFactory(Provider<CartFlags> provider) {
    this.provider = provider;
  }

  @Override
  public OrderTransactionServiceImpl get() {
    // Each get builds a new service and asks the provider again, so nothing is cached here.
    return new OrderTransactionServiceImpl(provider.get());
  }

  /**
   * The constructor is private, so create is the way to obtain a factory.
   */
  public static OrderTransactionServiceImplFactory create(
      Provider<CartFlags> provider) {
    return new OrderTransactionServiceImplFactory(provider);
  }
}
