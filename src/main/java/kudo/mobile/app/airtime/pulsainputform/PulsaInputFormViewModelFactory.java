/*
 * Dagger factory that builds a new PulsaInputFormViewModel on each get(), using the repository its
 * provider returns at that moment. Instances come only through create, because the constructor is
 * private.
 */
package kudo.mobile.app.airtime.pulsainputform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulsaInputFormViewModelFactory implements Factory {
  private final Provider<PulsaInputSuggestionRepository> repositoryProvider;

  private PulsaInputFormViewModelFactory(Provider<PulsaInputSuggestionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    return new PulsaInputFormViewModel(repositoryProvider.get());
  }

  public static PulsaInputFormViewModelFactory create(
      Provider<PulsaInputSuggestionRepository> repositoryProvider) {
    return new PulsaInputFormViewModelFactory(repositoryProvider);
  }
}
