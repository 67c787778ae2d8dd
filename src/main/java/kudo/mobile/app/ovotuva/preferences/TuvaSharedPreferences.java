/*
 * Preference store named tuva-shared-pref, whose tutorial and message flags both default to false.
 */
package kudo.mobile.app.ovotuva.preferences;

import android.content.Context;

import kudo.mobile.prefs.PreferenceStore;

public final class TuvaSharedPreferences extends PreferenceStore {

  protected TuvaSharedPreferences(Context context) {
    super(context, "tuva-shared-pref");

    putDefault("tuva-tutorial", Boolean.FALSE);
    putDefault("tuva-message", Boolean.FALSE);
  }
}
