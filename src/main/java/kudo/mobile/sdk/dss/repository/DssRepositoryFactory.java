/*
 * Builds DssRepository instances for Dagger from three providers, one for each constructor
 * argument. The constructor is private, so a factory can only come from the static create method.
 * Each get call asks every provider again and returns a new repository.
 */
package kudo.mobile.sdk.dss.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.rest.resource.AppExecutors;

public final class DssRepositoryFactory implements Factory<DssRepository> {

  private final Provider<AppExecutors> restClientProvider;
  private final Provider<OptionsCache> cacheProvider;
  private final Provider<RemoteDataSource> remoteProvider;

  private DssRepositoryFactory(Provider<AppExecutors> restClientProvider,
      Provider<OptionsCache> cacheProvider, Provider<RemoteDataSource> remoteProvider) {

    this.restClientProvider = restClientProvider;
    this.cacheProvider = cacheProvider;
    this.remoteProvider = remoteProvider;
  }

  public static DssRepositoryFactory create(Provider<AppExecutors> restClientProvider,
      Provider<OptionsCache> cacheProvider, Provider<RemoteDataSource> remoteProvider) {
    return new DssRepositoryFactory(restClientProvider, cacheProvider, remoteProvider);
  }

  @Override
  public DssRepository get() {
    // Arguments are passed in the constructor's order: executors, options cache, then remote
    // source.
    return new DssRepository(
        restClientProvider.get(), cacheProvider.get(), remoteProvider.get());
  }
}
