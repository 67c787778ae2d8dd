package kudo.mobile.app.prefs;

import android.content.Context;

/**
 * Holds TokenStore's encrypt output under the same four key names AppPrefs uses, in the separate
 * SecureCredentialSharedPref file.
 */
public final class CredentialPrefs extends org.androidannotations.api.b.f {

    public CredentialPrefs(Context context) {
        super(context.getSharedPreferences("SecureCredentialSharedPref", 0));
    }

    public final org.androidannotations.api.b.g authToken() {
        return a("authToken", "");
    }

    public final org.androidannotations.api.b.g otpToken() {
        return a("otpToken", "");
    }

    public final org.androidannotations.api.b.g trainToken() {
        return a("trainToken", "");
    }

    public final org.androidannotations.api.b.g guestToken() {
        return a("guestToken", "");
    }

}
