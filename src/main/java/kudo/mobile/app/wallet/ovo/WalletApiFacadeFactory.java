/*
 * A Dagger factory: each get() builds a new WalletApiFacade around whatever WalletLiveDataApi the
 * provider returns, and create is the only way to obtain the factory because its constructor is
 * private.
 */
package kudo.mobile.app.wallet.ovo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletLiveDataApi;

public final class WalletApiFacadeFactory implements Factory {
  private final Provider<WalletLiveDataApi> apiProvider;

  private WalletApiFacadeFactory(Provider<WalletLiveDataApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override public final Object get() {
    return new WalletApiFacade(apiProvider.get());
  }

  public static WalletApiFacadeFactory create(Provider<WalletLiveDataApi> apiProvider) {
    return new WalletApiFacadeFactory(apiProvider);
  }
}
