/*
 * Dagger factory that builds a new TuvaRepository on each get(), around the TuvaApi its provider
 * supplies. create is the only entry point.
 */
package kudo.mobile.app.ovotuva.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.ovotuva.remote.TuvaApi;

public final class TuvaRepositoryFactory implements Factory {
  private final Provider<TuvaApi> apiProvider;

  private TuvaRepositoryFactory(Provider<TuvaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // The API is resolved at call time, so any scoping comes from apiProvider.
    return new TuvaRepository(apiProvider.get());
  }

  public static TuvaRepositoryFactory create(Provider<TuvaApi> apiProvider) {
    return new TuvaRepositoryFactory(apiProvider);
  }
}
