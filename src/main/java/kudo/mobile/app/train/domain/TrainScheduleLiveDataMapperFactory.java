/*
 * Dagger factory that gives each get a new TrainScheduleLiveDataMapper around the TrainRepository
 * from its provider. The mapper's package-private constructor is reachable here because the
 * factory shares its package.
 */
package kudo.mobile.app.train.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.train.data.TrainRepository;

public final class TrainScheduleLiveDataMapperFactory implements Factory<TrainScheduleLiveDataMapper> {
  private final Provider<TrainRepository> repositoryProvider;

  private TrainScheduleLiveDataMapperFactory(Provider<TrainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrainScheduleLiveDataMapper get() {
    return new TrainScheduleLiveDataMapper(repositoryProvider.get());
  }

  public static TrainScheduleLiveDataMapperFactory create(
      Provider<TrainRepository> repositoryProvider) {
    return new TrainScheduleLiveDataMapperFactory(repositoryProvider);
  }
}
