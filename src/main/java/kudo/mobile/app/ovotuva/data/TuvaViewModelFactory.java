/*
 * Dagger factory that builds a new TuvaViewModel on each get(). It takes the repository and the
 * preferences from their providers in the constructor's argument order.
 */
package kudo.mobile.app.ovotuva.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TuvaViewModelFactory implements Factory {
  private final Provider<TuvaRepository> repositoryProvider;

  private final Provider<TuvaPreferences> preferencesProvider;

  private TuvaViewModelFactory(Provider<TuvaRepository> repositoryProvider, Provider<TuvaPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // Both providers are asked on each call, so they decide whether instances are shared.
    return new TuvaViewModel(repositoryProvider.get(), preferencesProvider.get());
  }

  public static TuvaViewModelFactory create(Provider<TuvaRepository> repositoryProvider, Provider<TuvaPreferences> preferencesProvider) {
    return new TuvaViewModelFactory(repositoryProvider, preferencesProvider);
  }
}
