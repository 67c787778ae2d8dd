/*
 * Builds RemittanceTutorialViewModel for dependency injection from providers of RemittanceManager
 * and AnalyticsTracker; instances come only from create, since the constructor is private.
 */
package kudo.mobile.app.remittance.screen.tutorial;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.remittance.repository.RemittanceManager;

public final class TutorialViewModelFactory implements Factory<RemittanceTutorialViewModel> {
  private final Provider<RemittanceManager> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private TutorialViewModelFactory(
      Provider<RemittanceManager> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RemittanceTutorialViewModel get() {
    // Each call builds a fresh view model and reads both providers at that moment; the argument
    // order must match the view model's constructor, repository first and tracker second.
    return new RemittanceTutorialViewModel(repositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static TutorialViewModelFactory create(
      Provider<RemittanceManager> repositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new TutorialViewModelFactory(repositoryProvider, analyticsTrackerProvider);
  }
}
