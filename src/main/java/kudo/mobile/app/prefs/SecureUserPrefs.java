/*
 * Declares the encrypted user-profile slots that UserStore writes, in the private
 * "SecureUserSharedPref" file. Every field is a String handle defaulting to "". UserStore stores
 * each value, numbers and flags included, as encrypted text and converts it back on read. Some
 * keys differ from their method names by suffix or spelling, and they have to stay as they are for
 * existing values to remain readable.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class SecureUserPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public SecureUserPrefs(Context context) {
        super(context.getSharedPreferences("SecureUserSharedPref", 0));
    }

    /**
     * Written by UserStore.setToken and read by UserStore.getNis.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField nis() {
        return stringField("nis", "");
    }

    /**
     * The key keeps a "Long" suffix although the handle is a String, because the long balance is
     * stored as encrypted decimal text.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField balance() {
        return stringField("balanceLong", "");
    }

    /**
     * Same suffix pattern. These two are written only by UserStore setters that have no legacy
     * source.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField balanceSpp() {
        return stringField("balanceSppLong", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField balanceOvo() {
        return stringField("balanceOvoLong", "");
    }

    /**
     * This and the two load-status strings are written through String.valueOf in UserStore, so a
     * null argument arrives here as encrypted "null".
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField ovoStatus() {
        return stringField("ovoStatus", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField ovoLoadStatus() {
        return stringField("ovoLoadStatus", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField showSpp() {
        return stringField("showSpp", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField transaction() {
        return stringField("transactionLong", "");
    }

    /**
     * The key is spelled "commisionLong". Correcting the spelling would make earlier stored values
     * unreachable.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField commission() {
        return stringField("commisionLong", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField sppLoadStatus() {
        return stringField("sppLoadStatus", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField fullName() {
        return stringField("fullName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField firstName() {
        return stringField("firstName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField lastName() {
        return stringField("lastName", "");
    }

    /**
     * The key is all lowercase, "phonenumber", unlike the camel-case method.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField phoneNumber() {
        return stringField("phonenumber", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField email() {
        return stringField("email", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField avatar() {
        return stringField("avatar", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField referralCode() {
        return stringField("referralCode", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField referralCommission() {
        return stringField("referralCommission", "");
    }

    /**
     * Written by UserStore.setToken2, not setToken, which writes nis.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField token() {
        return stringField("token", "");
    }

    /**
     * Holds text here. AppPrefs has a boolean firstLogin in its own file, and nothing links the
     * two.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField firstLogin() {
        return stringField("firstLogin", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField facebookId() {
        return stringField("facebookId", "");
    }

    /**
     * Holds "true" or "false" encrypted, from UserStore.setShopEnabled. shopPin works the same
     * way.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField shop() {
        return stringField("shop", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField shopPin() {
        return stringField("shopPin", "");
    }

    /**
     * Holds an encrypted decimal int from UserStore.setActiveStatus, read back by
     * UserStore.getToken.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField activeStatus() {
        return stringField("activeStatus", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField emailStatus() {
        return stringField("emailStatus", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField rejectionCause() {
        return stringField("rejectionCause", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField shopImage() {
        return stringField("shopImage", "");
    }

    /**
     * cityId, provinceId and storeType hold ints as encrypted text and have no legacy counterpart
     * in UserStore.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField cityId() {
        return stringField("cityId", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField provinceId() {
        return stringField("provinceId", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField storeType() {
        return stringField("storeType", "");
    }
}
