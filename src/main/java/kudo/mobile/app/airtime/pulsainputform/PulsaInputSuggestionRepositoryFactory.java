/*
 * Dagger factory that builds a new PulsaInputSuggestionRepository around the PulsaSuggestionHolder
 * its provider returns on each get(). Instances come only through create, because the constructor
 * is private.
 */
package kudo.mobile.app.airtime.pulsainputform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.airtime.data.PulsaSuggestionHolder;

public final class PulsaInputSuggestionRepositoryFactory implements Factory {
  private final Provider<PulsaSuggestionHolder> dataSourceProvider;

  private PulsaInputSuggestionRepositoryFactory(Provider<PulsaSuggestionHolder> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public final Object get() {
    return new PulsaInputSuggestionRepository(dataSourceProvider.get());
  }

  public static PulsaInputSuggestionRepositoryFactory create(
      Provider<PulsaSuggestionHolder> dataSourceProvider) {
    return new PulsaInputSuggestionRepositoryFactory(dataSourceProvider);
  }
}
