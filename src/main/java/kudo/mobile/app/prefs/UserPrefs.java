package kudo.mobile.app.prefs;

import android.content.Context;

/**
 * Every accessor reads the one preference file opened in the constructor. The key strings are
 * stored data: changing one, including the spelling of "commisionLong", leaves values already
 * saved under the old key unread.
 */
@Deprecated
public final class UserPrefs extends org.androidannotations.api.b.f {

    public UserPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Any other reader
        // must use the exact name "UserSharedPref".
        super(context.getSharedPreferences("UserSharedPref", 0));
    }

    public final org.androidannotations.api.b.g nis() {
        // Text keys pass an empty string as the second argument, and the three numeric keys below
        // pass none.
        return a("nis", "");
    }

    public final org.androidannotations.api.b.d_2 balanceLong() {
        return a("balanceLong");
    }

    public final org.androidannotations.api.b.d_2 transactionLong() {
        return a("transactionLong");
    }

    public final org.androidannotations.api.b.d_2 commisionLong() {
        return a("commisionLong");
    }

    public final org.androidannotations.api.b.g fullName() {
        return a("fullName", "");
    }

    public final org.androidannotations.api.b.g firstName() {
        return a("firstName", "");
    }

    public final org.androidannotations.api.b.g lastName() {
        return a("lastName", "");
    }

    public final org.androidannotations.api.b.g phonenumber() {
        return a("phonenumber", "");
    }

    public final org.androidannotations.api.b.g email() {
        return a("email", "");
    }

    public final org.androidannotations.api.b.g avatar() {
        return a("avatar", "");
    }

    public final org.androidannotations.api.b.g referralCode() {
        return a("referralCode", "");
    }

    public final org.androidannotations.api.b.g referralCommission() {
        return a("referralCommission", "");
    }

    public final org.androidannotations.api.b.g token() {
        return a("token", "");
    }

    public final org.androidannotations.api.b.g firstLogin() {
        return a("firstLogin", "");
    }

    public final org.androidannotations.api.b.g facebookId() {
        return a("facebookId", "");
    }

    public final org.androidannotations.api.b.b_2 shop() {
        // Boolean keys pass false and the int keys below pass 0.
        return a("shop", false);
    }

    public final org.androidannotations.api.b.b_2 shopPin() {
        return a("shopPin", false);
    }

    public final org.androidannotations.api.b.c_2 activeStatus() {
        return a("activeStatus", 0);
    }

    public final org.androidannotations.api.b.c_2 emailStatus() {
        return a("emailStatus", 0);
    }

    public final org.androidannotations.api.b.g rejectionCause() {
        return a("rejectionCause", "");
    }

    public final org.androidannotations.api.b.g shopImage() {
        return a("shopImage", "");
    }
}
