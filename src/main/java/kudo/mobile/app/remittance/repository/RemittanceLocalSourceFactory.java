/*
 * Dagger factory for RemittanceLocalSource. create stores four providers. Each get call pulls an
 * instance from every provider and constructs a new local source, so in-memory selection state is
 * not shared between results of separate get calls.
 */
package kudo.mobile.app.remittance.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.common.preference.ActiveStatusProvider;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.remittance.settings.RemittanceSettings;

public final class RemittanceLocalSourceFactory implements Factory {

  private final Provider<RemittanceSettings> preferences;
  private final Provider<AppPreferences> userModePrefs;
  private final Provider<ActiveStatusProvider> config;
  private final Provider<SessionStore> currencyStore;

  /**
   * Private, so instances come only from create.
   */
  private RemittanceLocalSourceFactory(
      Provider<RemittanceSettings> preferences,
      Provider<AppPreferences> userModePrefs,
      Provider<ActiveStatusProvider> config,
      Provider<SessionStore> currencyStore) {
    this.preferences = preferences;
    this.userModePrefs = userModePrefs;
    this.config = config;
    this.currencyStore = currencyStore;
  }

  /**
   * The raw Factory type makes this return Object, so the result needs a cast to
   * RemittanceLocalSource.
   */
  @Override
  public final Object get() {
    return new RemittanceLocalSource(preferences.get(), userModePrefs.get(), config.get(),
        currencyStore.get());
  }

  public static RemittanceLocalSourceFactory create(
      Provider<RemittanceSettings> preferences,
      Provider<AppPreferences> userModePrefs,
      Provider<ActiveStatusProvider> config,
      Provider<SessionStore> currencyStore) {
    return new RemittanceLocalSourceFactory(preferences, userModePrefs, config, currencyStore);
  }
}
