/*
 * Preference store named BillpaySharedPref that registers defaults: empty strings for header
 * signature and search history, and zero for the input-form notification count.
 */
package kudo.mobile.app.billpay.data;

import android.content.Context;

import kudo.mobile.prefs.PreferenceStore;

public final class BillpayPreferences extends PreferenceStore {
    protected BillpayPreferences(Context context) {
        super(context, "BillpaySharedPref");
        putDefault("headerSignature", (Object) "");
        putDefault("countNotificationInputForm", Integer.valueOf(0));
        putDefault("historySearchList", (Object) "");
    }
}
