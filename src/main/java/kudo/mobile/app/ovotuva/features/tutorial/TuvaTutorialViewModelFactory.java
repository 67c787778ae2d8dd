/*
 * Supplies TuvaTutorialViewModel instances for dependency injection. create stores the provider,
 * and each get builds a new view model from whatever that provider returns at that moment.
 */
package kudo.mobile.app.ovotuva.features.tutorial;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ovotuva.data.TuvaViewModel;

public final class TuvaTutorialViewModelFactory implements Factory {
  private final Provider<TuvaViewModel> preferencesProvider;

  private TuvaTutorialViewModelFactory(Provider<TuvaViewModel> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static TuvaTutorialViewModelFactory create(Provider<TuvaViewModel> preferencesProvider) {
    return new TuvaTutorialViewModelFactory(preferencesProvider);
  }

  @Override
  public final Object get() {
    return new TuvaTutorialViewModel(preferencesProvider.get());
  }
}
