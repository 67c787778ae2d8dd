/*
 * Dagger factory that builds a TokenStore from four providers. Instances come only from the static
 * create, since the constructor is private. get() asks each provider for its current instance and
 * returns a new TokenStore on every call, so sharing one store depends on the component's scoping,
 * not on this class.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.crypto.KeyManager;

public final class TokenStoreFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<KeyManager> baseStoreProvider;

  private final Provider<AppPrefs> appPrefsProvider;
  private final Provider<CredentialPrefs> credentialPrefsProvider;

  private TokenStoreFactory(Provider<Context> contextProvider,
      Provider<KeyManager> baseStoreProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<CredentialPrefs> credentialPrefsProvider) {
    this.contextProvider = contextProvider;
    this.baseStoreProvider = baseStoreProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.credentialPrefsProvider = credentialPrefsProvider;
  }

  public static TokenStoreFactory create(Provider<Context> contextProvider,
      Provider<KeyManager> baseStoreProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<CredentialPrefs> credentialPrefsProvider) {
    return new TokenStoreFactory(contextProvider, baseStoreProvider, appPrefsProvider, credentialPrefsProvider);
  }

  /**
   * The raw Factory type makes this return Object rather than TokenStore.
   */
  @Override
  public Object get() {
    // Arguments follow the TokenStore constructor order: context, key manager, AppPrefs,
    // CredentialPrefs.
    return new TokenStore(
        contextProvider.get(),
        baseStoreProvider.get(),
        appPrefsProvider.get(),
        credentialPrefsProvider.get()
    );
  }

}
