/*
 * Builds PerformanceRepository from a PerformanceApi provider; each get() makes a new repository
 * around whatever API the provider returns at that moment.
 */
package kudo.mobile.app.salesperformance.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.salesperformance.api.PerformanceApi;

public final class PerformanceRepositoryFactory implements Factory<PerformanceRepository> {
  /**
   * Despite its name, this provider yields the PerformanceApi, not a repository.
   */
  private final Provider<PerformanceApi> repositoryProvider;

  private PerformanceRepositoryFactory(Provider<PerformanceApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PerformanceRepository get() {
    return new PerformanceRepository(repositoryProvider.get());
  }

  public static PerformanceRepositoryFactory create(Provider<PerformanceApi> repositoryProvider) {
    return new PerformanceRepositoryFactory(repositoryProvider);
  }
}
