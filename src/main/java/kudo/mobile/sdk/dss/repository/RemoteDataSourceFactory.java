/*
 * Supplies RemoteDataSource instances for Dagger by wrapping the DssService that the injected
 * provider returns.
 */
package kudo.mobile.sdk.dss.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.network.DssService;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {

  private final Provider<DssService> apiProvider;

  private RemoteDataSourceFactory(Provider<DssService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static RemoteDataSourceFactory create(Provider<DssService> apiProvider) {
    return new RemoteDataSourceFactory(apiProvider);
  }

  @Override
  public RemoteDataSource get() {
    // A new data source is built on every call, wrapping the service the provider hands back then.
    return new RemoteDataSource(apiProvider.get());
  }
}
