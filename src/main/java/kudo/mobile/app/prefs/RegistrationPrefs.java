/*
 * Keeps registration data in the private "RegistrationSharedPref" file: an activation code, a
 * status, the registrant's phone and email, and a referral code. Each getter returns a handle.
 * Strings read "" and the status reads 0 until stored.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class RegistrationPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public RegistrationPrefs(Context context) {
        super(context.getSharedPreferences("RegistrationSharedPref", 0));
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getActivationCode() {
        return stringField("activationCode", "");
    }

    /**
     * 0 is both the default and a storable value, so only exists() tells an unset status apart.
     */
    public final org.androidannotations.api.sharedpreferences.IntPrefField getRegistrationStatus() {
        return intField("registrationStatus", 0);
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getRegistrantPhone() {
        return stringField("registrantPhone", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getRegistrantEmail() {
        return stringField("registrantEmail", "");
    }

    /**
     * Separate from the referralCode key in SecureUserPrefs, which lives in another file.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField getReferralCode() {
        return stringField("referralCode", "");
    }
}
