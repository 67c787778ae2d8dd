/*
 * Builds TrainScheduleViewModel instances for Dagger, taking the mapper from an injected Provider.
 */
package kudo.mobile.app.train.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.train.domain.TrainScheduleLiveDataMapper;

public final class TrainScheduleViewModelFactory implements Factory<TrainScheduleViewModel> {

  private final Provider<TrainScheduleLiveDataMapper> repositoryProvider;

  private TrainScheduleViewModelFactory(
      Provider<TrainScheduleLiveDataMapper> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TrainScheduleViewModelFactory create(
      Provider<TrainScheduleLiveDataMapper> repositoryProvider) {
    return new TrainScheduleViewModelFactory(repositoryProvider);
  }

  @Override
  public final TrainScheduleViewModel get() {
    // Each get call builds a new view model and asks the provider for the mapper again, so no
    // instance is cached here.
    return new TrainScheduleViewModel(repositoryProvider.get());
  }
}
