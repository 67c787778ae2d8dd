/*
 * Dagger factory that builds a new CartRepository on every get(), asking the provider for a
 * CartStore each time; the private constructor leaves create as the only way to obtain it.
 */
package kudo.mobile.app.product.online.shoppingcart;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.cart.CartStore;

public final class CartRepositoryFactory implements Factory<CartRepository> {

  private final Provider<CartStore> storeProvider;

  private CartRepositoryFactory(Provider<CartStore> provider) {
    this.storeProvider = provider;
  }

  public static CartRepositoryFactory create(Provider<CartStore> provider) {
    return new CartRepositoryFactory(provider);
  }

  @Override
  public final CartRepository get() {
    return new CartRepository(this.storeProvider.get());
  }
}
