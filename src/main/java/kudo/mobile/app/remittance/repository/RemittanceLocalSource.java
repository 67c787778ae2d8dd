/*
 * Holds remittance state for the manager. The tutorial and consent flags are booleans in
 * RemittanceSettings, and the user mode is an int in AppPreferences. Account status and currency
 * code are read from the tokens of two providers. The selected key and position exist only as
 * fields of this instance and are never written to storage, so a new instance starts with null and
 * 0.
 */
package kudo.mobile.app.remittance.repository;

import kudo.mobile.app.common.preference.ActiveStatusProvider;
import kudo.mobile.app.common.preference.AppPreferences;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.remittance.settings.RemittanceSettings;

/**
 * Remittance local storage.
 */
public final class RemittanceLocalSource {

  RemittanceLocalSource(RemittanceSettings preferences,
      AppPreferences userModePrefs,
      ActiveStatusProvider config,
      SessionStore currencyStore) {
    this.preferences = preferences;
    this.userModePrefs = userModePrefs;
    this.config = config;
    this.currencyStore = currencyStore;
  }

  final void setSelectedKey(String selectedKey) {
    this.selectedKey = selectedKey;
  }

  final void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  final String getSelectedKey() {
    return selectedKey;
  }

  final int getSelectedPosition() {
    return selectedPosition;
  }

  final boolean isTutorialShown() {
    return preferences.getBoolean("remittance_tutorial_flag");
  }

  final boolean isConsentGiven() {
    return preferences.getBoolean("remittance_consent_flag");
  }

  /**
   * Writes false, so isTutorialShown returns false until the key is written again.
   */
  final void clearTutorialFlag() {
    preferences.put("remittance_tutorial_flag", false);
  }

  /**
   * Writes false to the consent key, so isConsentGiven returns false afterwards.
   */
  final void revokeConsent() {
    preferences.put("remittance_consent_flag", false);
  }

  final void saveConsent() {
    preferences.put("remittance_consent_flag", false);
  }

  final int getUserMode() {
    return userModePrefs.getInt("userMode");
  }

  /**
   * The account status is the ActiveStatusProvider token, read as an int.
   */
  final int getAccountStatus() {
    return config.getToken();
  }

  final String getCurrencyCode() {
    return currencyStore.getToken();
  }

  private RemittanceSettings preferences;
  private AppPreferences userModePrefs;
  private ActiveStatusProvider config;
  private SessionStore currencyStore;

  /**
   * Default to null and 0 until the setters run.
   */
  private String selectedKey;
  private int selectedPosition;
}
