/*
 * Builds RemoteQrCodeDataSource instances for dependency injection. Each get() call takes a
 * WalletApi and a StringResolver from their providers and returns a new data source, since nothing
 * is cached here. The private constructor makes the static create method the only way to get a
 * factory.
 */
package kudo.mobile.app.wallet.grabreceive;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;
import kudo.mobile.app.wallet.common.StringResolver;

public final class RemoteQrCodeDataSourceFactory implements Factory<RemoteQrCodeDataSource> {
  private final Provider<WalletApi> walletApiProvider;

  private final Provider<StringResolver> resourceProviderProvider;

  private RemoteQrCodeDataSourceFactory(Provider<WalletApi> walletApiProvider, Provider<StringResolver> resourceProviderProvider) {  
    this.walletApiProvider = walletApiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public RemoteQrCodeDataSource get() {  
    return new RemoteQrCodeDataSource(walletApiProvider.get(), resourceProviderProvider.get());
  }

  public static RemoteQrCodeDataSourceFactory create(Provider<WalletApi> walletApiProvider, Provider<StringResolver> resourceProviderProvider) {  
    return new RemoteQrCodeDataSourceFactory(walletApiProvider, resourceProviderProvider);
  }
}
