/*
 * Exposes the injected UserStore as the CounterSource binding, so code asking for a CounterSource
 * receives the UserStore instance itself. Unlike its neighbours, it is built through a public
 * constructor rather than create.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.prefs.UserStore;

public final class CounterSourceFactory implements Factory<CounterSource> {

  /**
   * Only null-checks and widens the type; a null UserStore throws NullPointerException.
   */
  public static CounterSource provideCounterSource(UserStore userStore) {
    return Preconditions.checkNotNull(userStore, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CounterSource get() {
    return provideCounterSource(userStoreProvider.get());
  }

  private Provider<UserStore> userStoreProvider;

  public CounterSourceFactory(Provider<UserStore> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }
}
