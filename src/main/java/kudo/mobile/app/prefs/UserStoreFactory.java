package kudo.mobile.app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.crypto.KeyManager;

/**
 * Dagger factory that builds a UserStore from four providers. The constructor is private, so
 * instances come from create. Each get() call pulls fresh values from every provider and returns a
 * new UserStore, so any sharing of one instance depends on the component's scoping.
 */
public final class UserStoreFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<KeyManager> baseStoreProvider;

  /**
   * The userState provider supplies UserPrefs, the legacy file, and the userPrefs provider
   * supplies SecureUserPrefs, the encrypted one.
   */
  private final Provider<UserPrefs> userStateProvider;
  private final Provider<SecureUserPrefs> userPrefsProvider;

  private UserStoreFactory(Provider<Context> contextProvider,
      Provider<KeyManager> baseStoreProvider,
      Provider<UserPrefs> userStateProvider,
      Provider<SecureUserPrefs> userPrefsProvider) {
    this.contextProvider = contextProvider;
    this.baseStoreProvider = baseStoreProvider;
    this.userStateProvider = userStateProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  public static UserStoreFactory create(Provider<Context> contextProvider,
      Provider<KeyManager> baseStoreProvider,
      Provider<UserPrefs> userStateProvider,
      Provider<SecureUserPrefs> userPrefsProvider) {
    return new UserStoreFactory(contextProvider, baseStoreProvider, userStateProvider, userPrefsProvider);
  }

  /**
   * The raw Factory type makes this return Object rather than UserStore.
   */
  @Override
  public Object get() {
    return new UserStore(
        contextProvider.get(),
        baseStoreProvider.get(),
        userStateProvider.get(),
        userPrefsProvider.get()
    );
  }
}
