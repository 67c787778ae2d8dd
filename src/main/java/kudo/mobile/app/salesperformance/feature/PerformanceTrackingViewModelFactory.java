/*
 * Creates the view model with a repository taken from its provider.
 */
package kudo.mobile.app.salesperformance.feature;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.salesperformance.repository.PerformanceRepository;

/**
 * Factory for Performance Tracking Feature
 *
 */
public final class PerformanceTrackingViewModelFactory implements Factory<PerformanceTrackingViewModel> {
  private final Provider<PerformanceRepository> repositoryProvider;

  private PerformanceTrackingViewModelFactory(Provider<PerformanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns a new view model on every call and pulls the repository provider each time. Instances
   * come only from the static create method, because the constructor is private.
   */
  @Override
  public PerformanceTrackingViewModel get() {
    return new PerformanceTrackingViewModel(repositoryProvider.get());
  }

  public static PerformanceTrackingViewModelFactory create(
      Provider<PerformanceRepository> repositoryProvider) {
    return new PerformanceTrackingViewModelFactory(repositoryProvider);
  }
}
