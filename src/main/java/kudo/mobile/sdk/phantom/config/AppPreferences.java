/*
 * Wraps a private shared-preferences store holding a server-selection flag and a latitude and
 * longitude kept as strings, and exposes each one as a typed field accessor from the helper base
 * class.
 */
package kudo.mobile.sdk.phantom.config;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {

    public AppPreferences(Context context) {
        super(context.getSharedPreferences("PhantomAppSharedPref", Context.MODE_PRIVATE));
    }

    public final BooleanPrefField isUsingProductionServer() {
        // Reads as true when the key has never been written.
        return booleanField("isUsingProductionServer", true);
    }

    public final StringPrefField locationLatitude() {
        return stringField("locationLatitude", "");
    }

    public final StringPrefField locationLongitude() {
        return stringField("locationLongitude", "");
    }
}
