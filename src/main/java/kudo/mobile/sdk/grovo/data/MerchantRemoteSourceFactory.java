/*
 * Dagger factory that builds a MerchantRemoteSource from two MerchantService providers, the first
 * for the public API and the second for MLM. The constructor is private, so instances come from
 * create().
 */
package kudo.mobile.sdk.grovo.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.livedata.MerchantService;

public final class MerchantRemoteSourceFactory implements Factory<MerchantRemoteSource> {
  private final Provider<MerchantService> publicApiProvider;
  private final Provider<MerchantService> mlmApiProvider;

  private MerchantRemoteSourceFactory(Provider<MerchantService> publicApiProvider,
      Provider<MerchantService> mlmApiProvider) {
    this.publicApiProvider = publicApiProvider;
    this.mlmApiProvider = mlmApiProvider;
  }

  @Override
  public MerchantRemoteSource get() {
    // Each get() asks both providers again and builds a new source, so any sharing of services
    // depends on how the providers are scoped.
    return new MerchantRemoteSource(publicApiProvider.get(), mlmApiProvider.get());
  }

  public static MerchantRemoteSourceFactory create(
      Provider<MerchantService> publicApiProvider, Provider<MerchantService> mlmApiProvider) {
    return new MerchantRemoteSourceFactory(publicApiProvider, mlmApiProvider);
  }
}
