/*
 * Gives typed access to the UserSharedPref preferences file. Each getter returns a fresh field
 * accessor for one key with its default. Reading an absent key returns that default: an empty
 * string, 0L, 0 or false. An unset value therefore cannot be told apart from a stored one that
 * equals the default. No accessor is cached.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

@Deprecated
public final class UserPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public UserPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app's uid can read the file.
        super(context.getSharedPreferences("UserSharedPref", 0));
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getNis() {
        return stringField("nis", "");
    }

    /**
     * Amounts are stored as whole long values, and a missing entry reads back as 0L.
     */
    public final org.androidannotations.api.sharedpreferences.LongPrefField getBalanceLong() {
        return longField("balanceLong", 0L);
    }

    public final org.androidannotations.api.sharedpreferences.LongPrefField getTransactionLong() {
        return longField("transactionLong", 0L);
    }

    public final org.androidannotations.api.sharedpreferences.LongPrefField getCommisionLong() {
        return longField("commisionLong", 0L);
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getFullName() {
        return stringField("fullName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getFirstName() {
        return stringField("firstName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getLastName() {
        return stringField("lastName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getPhonenumber() {
        return stringField("phonenumber", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getEmail() {
        return stringField("email", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getAvatar() {
        return stringField("avatar", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getReferralCode() {
        return stringField("referralCode", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getReferralCommission() {
        return stringField("referralCommission", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getToken() {
        return stringField("token", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getFirstLogin() {
        return stringField("firstLogin", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getFacebookId() {
        return stringField("facebookId", "");
    }

    /**
     * The two flags read false until something writes them.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getShop() {
        return booleanField("shop", false);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getShopPin() {
        return booleanField("shopPin", false);
    }

    /**
     * Both status values read 0 when never stored.
     */
    public final org.androidannotations.api.sharedpreferences.IntPrefField getActiveStatus() {
        return intField("activeStatus", 0);
    }

    public final org.androidannotations.api.sharedpreferences.IntPrefField getEmailStatus() {
        return intField("emailStatus", 0);
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getRejectionCause() {
        return stringField("rejectionCause", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getShopImage() {
        return stringField("shopImage", "");
    }
}
