/*
 * Dagger factory that supplies the train service endpoint as a ServiceEndpoint, creating a new
 * TrainServiceConfig on every get. checkNotNull enforces the non-null contract, and callers obtain
 * the factory through the static create method.
 */
package kudo.mobile.app.train.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.train.api.TrainServiceConfig;

public final class TrainRemoteSourceFactory implements Factory<ServiceEndpoint> {
  private final TrainModule module;

  private TrainRemoteSourceFactory(TrainModule module) {
    this.module = module;
  }

  @Override
  public ServiceEndpoint get() {
    return Preconditions.checkNotNull(
        new TrainServiceConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrainRemoteSourceFactory create(TrainModule module) {
    return new TrainRemoteSourceFactory(module);
  }
}
