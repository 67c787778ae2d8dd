/*
 * Dagger Factory that creates a new OvoRemoteDataSource on every get(). It pulls the WalletApi
 * from its Provider at that time. The constructor is private, so instances come only from
 * create().
 */
package kudo.mobile.app.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.wallet.api.WalletApi;

public final class OvoRemoteDataSourceFactory implements Factory<OvoRemoteDataSource> {
  private final Provider<WalletApi> walletServiceProvider;

  private OvoRemoteDataSourceFactory(Provider<WalletApi> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public OvoRemoteDataSource get() {
    return new OvoRemoteDataSource(walletServiceProvider.get());
  }

  public static OvoRemoteDataSourceFactory create(Provider<WalletApi> walletServiceProvider) {
    return new OvoRemoteDataSourceFactory(walletServiceProvider);
  }
}
