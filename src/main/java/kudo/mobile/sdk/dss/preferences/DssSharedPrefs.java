/*
 * Preference store under a fixed file name that registers defaults for three keys, two strings and
 * one boolean flag, when it is constructed.
 */
package kudo.mobile.sdk.dss.preferences;

import android.content.Context;

import kudo.mobile.prefs.PreferenceStore;

public final class DssSharedPrefs extends PreferenceStore {



  public DssSharedPrefs(Context context) {
    super(context, "DssSharedPref");
    putDefault("historyCityItemSelection", (Object) "");
    putDefault("informationFeatureDiscoveryState", Boolean.FALSE);
    putDefault("listOptionsItem", (Object) "");

  }
}
