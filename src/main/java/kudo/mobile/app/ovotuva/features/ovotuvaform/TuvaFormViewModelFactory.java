/*
 * Builds TuvaFormViewModel instances for dependency injection. create stores three providers, and
 * each get call reads one value from each provider in the order repository, session store,
 * tracker, then passes them to a new view model. Nothing is cached here, so whether the
 * dependencies are shared between view models depends only on how each provider is bound.
 */
package kudo.mobile.app.ovotuva.features.ovotuvaform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.ovotuva.data.TuvaViewModel;

public final class TuvaFormViewModelFactory implements Factory {
  private final Provider<TuvaViewModel> repositoryProvider;

  private final Provider<SessionStore> preferencesProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  /**
   * Private, so instances come only from create.
   */
  private TuvaFormViewModelFactory(
      Provider<TuvaViewModel> repositoryProvider,
      Provider<SessionStore> preferencesProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  public static TuvaFormViewModelFactory create(
      Provider<TuvaViewModel> repositoryProvider,
      Provider<SessionStore> preferencesProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new TuvaFormViewModelFactory(repositoryProvider, preferencesProvider, trackerProvider);
  }

  @Override
  public final Object get() {
    // Every call returns a new view model, even when the providers return the same objects.
    return new TuvaFormViewModel(
        repositoryProvider.get(),
        preferencesProvider.get(),
        trackerProvider.get());
  }
}
