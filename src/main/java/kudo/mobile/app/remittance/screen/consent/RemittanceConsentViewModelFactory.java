/*
 * Builds consent view models for Dagger. create stores the two providers, and each get() call asks
 * both providers for an instance and returns a new view model, so calls never share a view model.
 */
package kudo.mobile.app.remittance.screen.consent;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.remittance.repository.RemittanceManager;

public final class RemittanceConsentViewModelFactory
    implements Factory<RemittanceConsentViewModel> {

  private final Provider<RemittanceManager> repositoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  private RemittanceConsentViewModelFactory(
      final Provider<RemittanceManager> repositoryProvider,
      final Provider<AnalyticsTracker> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * With the constructor private, create is the only way to obtain a factory.
   */
  public static RemittanceConsentViewModelFactory create(
      final Provider<RemittanceManager> repositoryProvider,
      final Provider<AnalyticsTracker> analyticsProvider) {
    return new RemittanceConsentViewModelFactory(repositoryProvider, analyticsProvider);
  }

  @Override
  public final RemittanceConsentViewModel get() {
    return new RemittanceConsentViewModel(repositoryProvider.get(),
        analyticsProvider.get());
  }
}
