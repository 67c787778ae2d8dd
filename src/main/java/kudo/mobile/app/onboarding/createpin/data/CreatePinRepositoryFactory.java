/*
 * Builds a new repository on each get() call, taking the service from the given provider at that
 * moment. Each repository therefore holds whatever instance the provider returns then.
 */
package kudo.mobile.app.onboarding.createpin.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.onboarding.createpin.api.CreatePinService;

public final class CreatePinRepositoryFactory implements Factory {

  private final Provider<CreatePinService> serviceProvider;

  private CreatePinRepositoryFactory(Provider<CreatePinService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * This is the only way to obtain a factory, since the constructor is private.
   */
  public static CreatePinRepositoryFactory create(Provider<CreatePinService> serviceProvider) {
    return new CreatePinRepositoryFactory(serviceProvider);
  }

  @Override public final Object get() {
    return new CreatePinRepository(serviceProvider.get());
  }
}
