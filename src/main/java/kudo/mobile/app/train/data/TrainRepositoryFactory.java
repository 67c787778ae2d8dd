/*
 * Dagger factory for TrainRepository. Each get pulls the executor, the cache and the remote source
 * from their providers in that order and passes them to a new repository. Whether repositories
 * share one TrainCache therefore depends on how the cache provider is scoped.
 */
package kudo.mobile.app.train.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.rest.resource.AppExecutors;

public final class TrainRepositoryFactory implements Factory<TrainRepository> {
  private final Provider<AppExecutors> networkBoundExecutorProvider;

  private final Provider<TrainCache> cacheProvider;

  private final Provider<TrainRemoteDataSource> remoteProvider;

  private TrainRepositoryFactory(
      Provider<AppExecutors> networkBoundExecutorProvider,
      Provider<TrainCache> cacheProvider,
      Provider<TrainRemoteDataSource> remoteProvider) {
    this.networkBoundExecutorProvider = networkBoundExecutorProvider;
    this.cacheProvider = cacheProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TrainRepository get() {
    // The argument order must match the repository constructor: executor, cache, remote.
    return new TrainRepository(
        networkBoundExecutorProvider.get(), cacheProvider.get(), remoteProvider.get());
  }

  public static TrainRepositoryFactory create(
      Provider<AppExecutors> networkBoundExecutorProvider,
      Provider<TrainCache> cacheProvider,
      Provider<TrainRemoteDataSource> remoteProvider) {
    return new TrainRepositoryFactory(networkBoundExecutorProvider, cacheProvider, remoteProvider);
  }
}
