/*
 * Declares the four token slots that TokenStore fills with encrypted text, in the private
 * "SecureCredentialSharedPref" file. The keys match the four token keys in AppPrefs, but the files
 * are separate, so equal names do not collide. TokenStore moves each AppPrefs value into the slot
 * with the same key.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class CredentialPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public CredentialPrefs(Context context) {
        super(context.getSharedPreferences("SecureCredentialSharedPref", 0));
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField authToken() {
        return stringField("authToken", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField otpToken() {
        return stringField("otpToken", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField trainToken() {
        return stringField("trainToken", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField guestToken() {
        return stringField("guestToken", "");
    }

}
