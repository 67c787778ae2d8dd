/*
 * Creates a new CreatePinResource on each get(), taking a repository from the provider at that
 * moment.
 */
package kudo.mobile.app.onboarding.createpin.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePinResourceFactory implements Factory {

  private final Provider<CreatePinRepository> repositoryProvider;

  private CreatePinResourceFactory(Provider<CreatePinRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CreatePinResourceFactory create(Provider<CreatePinRepository> repositoryProvider) {
    return new CreatePinResourceFactory(repositoryProvider);
  }

  /**
   * Factory is implemented as a raw type, so get() returns Object and callers must cast the
   * result.
   */
  @Override public final Object get() {
    return new CreatePinResource(repositoryProvider.get());
  }
}
