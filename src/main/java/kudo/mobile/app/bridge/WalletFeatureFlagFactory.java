/*
 * Dagger factory that builds a new WalletFeatureFlag on every get, fetching AppPrefs from its
 * provider at that moment.
 */
package kudo.mobile.app.bridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.prefs.AppPrefs;

public final class WalletFeatureFlagFactory implements Factory {

  private final Provider<AppPrefs> preferencesProvider;

  /**
   * Private, so instances come only from the static create method.
   */
  private WalletFeatureFlagFactory(final Provider<AppPrefs> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static WalletFeatureFlagFactory create(final Provider<AppPrefs> preferencesProvider) {
    return new WalletFeatureFlagFactory(preferencesProvider);
  }

  @Override
  public final Object get() {
    final AppPrefs preferences = preferencesProvider.get();
    return new WalletFeatureFlag(preferences);
  }
}
