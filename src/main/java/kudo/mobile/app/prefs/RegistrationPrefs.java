package kudo.mobile.app.prefs;

import android.content.Context;

/**
 * Registration data lives in the RegistrationSharedPref file. Its referralCode key is separate
 * from the referralCode key in SecureUserPrefs, which uses another file.
 */
public final class RegistrationPrefs extends org.androidannotations.api.b.f {

    public RegistrationPrefs(Context context) {
        super(context.getSharedPreferences("RegistrationSharedPref", 0));
    }

    public final org.androidannotations.api.b.g activationCode() {
        return a("activationCode", "");
    }

    public final org.androidannotations.api.b.c_2 registrationStatus() {
        return a("registrationStatus", 0);
    }

    public final org.androidannotations.api.b.g registrantPhone() {
        return a("registrantPhone", "");
    }

    public final org.androidannotations.api.b.g registrantEmail() {
        return a("registrantEmail", "");
    }

    public final org.androidannotations.api.b.g referralCode() {
        return a("referralCode", "");
    }
}
