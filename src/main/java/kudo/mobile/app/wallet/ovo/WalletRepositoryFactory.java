/*
 * A Dagger factory: each get() builds a new WalletRepository around the facade its provider
 * returns, and create is the only entry point because the constructor is private.
 */
package kudo.mobile.app.wallet.ovo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepositoryFactory implements Factory {
  private final Provider<WalletApiFacade> facadeProvider;

  private WalletRepositoryFactory(Provider<WalletApiFacade> facadeProvider) {
    this.facadeProvider = facadeProvider;
  }

  @Override public final Object get() {
    return new WalletRepository(facadeProvider.get());
  }

  public static WalletRepositoryFactory create(Provider<WalletApiFacade> facadeProvider) {
    return new WalletRepositoryFactory(facadeProvider);
  }
}
