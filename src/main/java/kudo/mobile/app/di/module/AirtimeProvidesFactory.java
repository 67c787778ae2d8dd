/*
 * Supplies a PulsaSuggestionHolder by handing back whatever the injected PulsaSuggestionRepository
 * provider yields, without building anything itself; create builds the factory and each get call
 * asks that provider again.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.airtime.data.PulsaSuggestionHolder;
import kudo.mobile.app.bridge.PulsaSuggestionRepository;

public final class AirtimeProvidesFactory implements Factory<PulsaSuggestionHolder> {
  /**
   * Source of the returned object; get reads it on every call, so any reuse of one instance is
   * decided by this provider.
   */
  private final Provider<PulsaSuggestionRepository> providerProvider;

  private AirtimeProvidesFactory(Provider<PulsaSuggestionRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static AirtimeProvidesFactory create(Provider<PulsaSuggestionRepository> providerProvider) {
    return new AirtimeProvidesFactory(providerProvider);
  }

  @Override
  public PulsaSuggestionHolder get() {
    return Preconditions.checkNotNull(
        providerProvider.get(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
