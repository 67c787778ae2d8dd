/*
 * Opens its own private "HistoryAirportSharedPref2" file but declares no fields on it.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class AirportHistoryPrefsV2 extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public AirportHistoryPrefsV2(Context context) {
        super(context.getSharedPreferences("HistoryAirportSharedPref2", 0));
    }
}
