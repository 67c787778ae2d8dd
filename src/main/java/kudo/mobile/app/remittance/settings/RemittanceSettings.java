/*
 * Preference store named "remittance_setting" in which the tutorial and consent flags default to
 * true until another value is stored; Key holds the preference key names.
 */
package kudo.mobile.app.remittance.settings;

import android.content.Context;

import kudo.mobile.prefs.PreferenceStore;

public final class RemittanceSettings extends PreferenceStore {

  /**
   * Package-private, so instances are created by RemittanceSettingsFactory in this package.
   */
  RemittanceSettings(final Context context) {
    super(context, "remittance_setting");
    putDefault(Key.TUTORIAL_FLAG, Boolean.TRUE);
    putDefault(Key.CONSENT_FLAG, Boolean.TRUE);
  }

  public static class Key {

    public static final String TUTORIAL_FLAG = "remittance_tutorial_flag";
    public static final String CONSENT_FLAG = "remittance_consent_flag";
  }
}
