/*
 * Exposes the injected TokenStore as the SessionStore binding. get() pulls the store from its
 * provider, and provideSessionStore only null-checks and widens it. Code asking for a SessionStore
 * therefore gets the very TokenStore object that the provider returned.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.prefs.TokenStore;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final AppModule module;

  private final Provider<TokenStore> tokenStoreProvider;

  private SessionStoreFactory(AppModule module, Provider<TokenStore> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public SessionStore get() {
    return provideSessionStore(tokenStoreProvider.get());
  }

  public static SessionStoreFactory create(AppModule module,
      Provider<TokenStore> tokenStoreProvider) {
    return new SessionStoreFactory(module, tokenStoreProvider);
  }

  /**
   * Callable without a factory instance; a null TokenStore throws NullPointerException.
   */
  public static SessionStore provideSessionStore(TokenStore tokenStore) {
    return Preconditions.checkNotNull(tokenStore, "Cannot return null from a non-@Nullable @Provides method");
  }
}
