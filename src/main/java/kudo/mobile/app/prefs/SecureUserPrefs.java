package kudo.mobile.app.prefs;

import android.content.Context;

/**
 * Encrypted user fields in the SecureUserSharedPref file. Every key takes a String default, so
 * numbers and flags are kept as text, written by UserStore through String.valueOf and encrypt.
 */
public final class SecureUserPrefs extends org.androidannotations.api.b.f {

    public SecureUserPrefs(Context context) {
        super(context.getSharedPreferences("SecureUserSharedPref", 0));
    }

    public final org.androidannotations.api.b.g nis() {
        return a("nis", "");
    }

    public final org.androidannotations.api.b.g balance() {
        // Here, and for the spp, ovo, transaction, commission and phoneNumber accessors, the key
        // string differs from the method name. Renaming a key leaves data stored under the old one
        // unread.
        return a("balanceLong", "");
    }

    public final org.androidannotations.api.b.g balanceSpp() {
        return a("balanceSppLong", "");
    }

    public final org.androidannotations.api.b.g balanceOvo() {
        return a("balanceOvoLong", "");
    }

    public final org.androidannotations.api.b.g ovoStatus() {
        return a("ovoStatus", "");
    }

    public final org.androidannotations.api.b.g ovoLoadStatus() {
        return a("ovoLoadStatus", "");
    }

    public final org.androidannotations.api.b.g showSpp() {
        return a("showSpp", "");
    }

    public final org.androidannotations.api.b.g transaction() {
        return a("transactionLong", "");
    }

    public final org.androidannotations.api.b.g commission() {
        // The key is spelled commisionLong and must stay as is so values already stored can be
        // read.
        return a("commisionLong", "");
    }

    public final org.androidannotations.api.b.g sppLoadStatus() {
        return a("sppLoadStatus", "");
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

    public final org.androidannotations.api.b.g phoneNumber() {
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

    public final org.androidannotations.api.b.g shop() {
        return a("shop", "");
    }

    public final org.androidannotations.api.b.g shopPin() {
        return a("shopPin", "");
    }

    public final org.androidannotations.api.b.g activeStatus() {
        // Holds activeStatus as text, which UserStore.getToken reads back as an int.
        return a("activeStatus", "");
    }

    public final org.androidannotations.api.b.g emailStatus() {
        return a("emailStatus", "");
    }

    public final org.androidannotations.api.b.g rejectionCause() {
        return a("rejectionCause", "");
    }

    public final org.androidannotations.api.b.g shopImage() {
        return a("shopImage", "");
    }

    public final org.androidannotations.api.b.g cityId() {
        // cityId, provinceId and storeType have no UserPrefs counterpart in UserStore.
        return a("cityId", "");
    }

    public final org.androidannotations.api.b.g provinceId() {
        return a("provinceId", "");
    }

    public final org.androidannotations.api.b.g storeType() {
        return a("storeType", "");
    }
}
