package kudo.mobile.app.prefs;

import android.content.Context;

public final class AirportHistoryPrefsV2 extends org.androidannotations.api.b.f {

    public AirportHistoryPrefsV2(Context context) {
        // Uses a separate file from AirportHistoryPrefs, so no values carry over between them.
        super(context.getSharedPreferences("HistoryAirportSharedPref2", 0));
    }
}
