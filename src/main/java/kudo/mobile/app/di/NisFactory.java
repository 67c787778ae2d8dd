/*
 * Supplies a String binding read from UserStore.getNis() on each get() call, so it follows the
 * store rather than being captured once. If the store returns null, get() throws
 * NullPointerException.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.UserStore;

public final class NisFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<UserStore> userStoreProvider;

  private NisFactory(AppModule module, Provider<UserStore> userStoreProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(userStoreProvider.get().getNis(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NisFactory create(AppModule module, Provider<UserStore> userStoreProvider) {
    return new NisFactory(module, userStoreProvider);
  }
}
