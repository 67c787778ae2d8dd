/*
 * Builds RemittanceRouterViewModel for dependency injection from a provider of RemittanceManager;
 * instances come only from create, since the constructor is private.
 */
package kudo.mobile.app.remittance.screen.router;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.remittance.repository.RemittanceManager;

public final class RouterViewModelFactory implements Factory<RemittanceRouterViewModel> {
  private final Provider<RemittanceManager> repositoryProvider;

  private RouterViewModelFactory(Provider<RemittanceManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemittanceRouterViewModel get() {
    // Each call creates a new view model and reads the provider at that moment, so the provider's
    // own scoping decides whether view models share a repository.
    return new RemittanceRouterViewModel(repositoryProvider.get());
  }

  public static RouterViewModelFactory create(
      Provider<RemittanceManager> repositoryProvider) {
    return new RouterViewModelFactory(repositoryProvider);
  }
}
