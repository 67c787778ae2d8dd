/*
 * Builds BiodataViewModel instances for dependency injection, taking a DssRepository from its
 * provider on each get call.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.repository.DssRepository;

public final class BiodataViewModel_Factory implements Factory<BiodataViewModel> {
  private final Provider<DssRepository> repositoryProvider;

  private BiodataViewModel_Factory(Provider<DssRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BiodataViewModel get() {
    // Each call yields a new view model, so its submit trigger starts with no value.
    return new BiodataViewModel(repositoryProvider.get());
  }

  public static BiodataViewModel_Factory create(Provider<DssRepository> repositoryProvider) {
    return new BiodataViewModel_Factory(repositoryProvider);
  }
}
