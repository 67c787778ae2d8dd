/*
 * Dagger factory that wraps the TrainApi from its provider in a new TrainRemoteDataSource on every
 * get; callers obtain it through the static create method.
 */
package kudo.mobile.app.train.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.train.api.TrainApi;

public final class TrainRemoteDataSourceFactory implements Factory<TrainRemoteDataSource> {
  private final Provider<TrainApi> apiProvider;

  private TrainRemoteDataSourceFactory(Provider<TrainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TrainRemoteDataSource get() {
    return new TrainRemoteDataSource(apiProvider.get());
  }

  public static TrainRemoteDataSourceFactory create(Provider<TrainApi> apiProvider) {
    return new TrainRemoteDataSourceFactory(apiProvider);
  }
}
