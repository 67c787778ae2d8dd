/*
 * Keeps two airport codes in the private "HistoryAirportSharedPref" file. Each getter returns a
 * field handle whose get() yields "JKT" or "DPS" until a code is put.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class AirportHistoryPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public AirportHistoryPrefs(Context context) {
        super(context.getSharedPreferences("HistoryAirportSharedPref", 0));
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getDepartAirportCode() {
        return stringField("departAirportCode", "JKT");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getArrivalAirportCode() {
        return stringField("arrivalAirportCode", "DPS");
    }
}
