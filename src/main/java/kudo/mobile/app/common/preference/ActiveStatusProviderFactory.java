/*
 * Builds a new ActiveStatusProvider on each get(), taking the context, key manager and secure
 * preferences from their providers at that moment. The constructor is private, so instances come
 * only from create(), which stores the three providers without resolving any of them.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.crypto.KeyManager;

public final class ActiveStatusProviderFactory implements Factory<ActiveStatusProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<KeyManager> infoProvider;
  private final Provider<SecureUserPreferences> securePrefsProvider;

  private ActiveStatusProviderFactory(Provider<Context> contextProvider,
      Provider<KeyManager> infoProvider, Provider<SecureUserPreferences> securePrefsProvider) {
    this.contextProvider = contextProvider;
    this.infoProvider = infoProvider;
    this.securePrefsProvider = securePrefsProvider;
  }

  @Override
  public final ActiveStatusProvider get() {
    // Each call resolves all three providers again, so two calls return two distinct
    // ActiveStatusProvider objects.
    return new ActiveStatusProvider(
        contextProvider.get(), infoProvider.get(), securePrefsProvider.get());
  }

  public static ActiveStatusProviderFactory create(
      Provider<Context> contextProvider,
      Provider<KeyManager> infoProvider,
      Provider<SecureUserPreferences> securePrefsProvider) {
    return new ActiveStatusProviderFactory(contextProvider, infoProvider, securePrefsProvider);
  }
}
