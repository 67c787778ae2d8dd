package kudo.mobile.app.prefs;

import android.content.Context;

public final class AirportHistoryPrefs extends org.androidannotations.api.b.f {

    public AirportHistoryPrefs(Context context) {
        super(context.getSharedPreferences("HistoryAirportSharedPref", 0));
    }

    public final org.androidannotations.api.b.g departAirportCode() {
        // The defaults JKT and DPS apply to this file only. AirportHistoryPrefsV2 uses another
        // file.
        return a("departAirportCode", "JKT");
    }

    public final org.androidannotations.api.b.g arrivalAirportCode() {
        return a("arrivalAirportCode", "DPS");
    }
}
