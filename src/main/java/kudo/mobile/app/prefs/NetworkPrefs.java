/*
 * Holds one network setting in the private "NetworkSharedPref" file: items per page, read as 20
 * until another value is put.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class NetworkPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public NetworkPrefs(Context context) {
        super(context.getSharedPreferences("NetworkSharedPref", 0));
    }

    public final org.androidannotations.api.sharedpreferences.IntPrefField numOfItemsPerPage() {
        return intField("numOfItemsPerPage", 20);
    }
}
