/*
 * Dagger factory that builds a new PulsaSuggestionRepository on each get, using the Context its
 * provider returns at that moment.
 */
package kudo.mobile.app.bridge;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulsaSuggestionRepositoryFactory implements Factory {

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private PulsaSuggestionRepositoryFactory(final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PulsaSuggestionRepositoryFactory create(final Provider<Context> contextProvider) {
    return new PulsaSuggestionRepositoryFactory(contextProvider);
  }

  @Override
  public final Object get() {
    final Context context = contextProvider.get();
    return new PulsaSuggestionRepository(context);
  }
}
