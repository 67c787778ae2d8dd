/*
 * Opens the preference store SecureUserSharedPref and registers empty-string defaults for the
 * user's profile, contact, referral, token, location and store fields. Every key here defaults to
 * a String, including ids such as nis, cityId and storeType. ActiveStatusProvider reads its value
 * from this store through getString.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

import kudo.mobile.prefs.PreferenceStore;

public final class SecureUserPreferences extends PreferenceStore {

  SecureUserPreferences(Context context) {
    super(context, "SecureUserSharedPref");

    putDefault("nis", "");
    putDefault("fullName", "");
    putDefault("firstName", "");
    putDefault("lastName", "");
    putDefault("phonenumber", "");
    putDefault("email", "");
    putDefault("avatar", "");
    putDefault("referralCode", "");
    putDefault("referralCommission", "");
    putDefault("token", "");
    putDefault("firstLogin", "");
    putDefault("facebookId", "");
    putDefault("rejectionCause", "");
    putDefault("shopImage", "");
    putDefault("cityId", "");
    putDefault("provinceId", "");
    putDefault("storeType", "");
  }
}
