/*
 * Holds general app settings in the private "AppSharedPref" file: tokens, tutorial and
 * feature-discovery flags, station and history selections, cached bank details, location and
 * counters. Each getter only builds an AndroidAnnotations field handle bound to one key and a
 * default. Nothing is read or written until the caller calls get(), put(), exists() or remove() on
 * that handle. The default applies only to get() on an absent key, so exists() is the way to tell
 * a value that was never stored from a stored value equal to the default. The key string, not the
 * method name, decides where data lives, and several keys differ from their method names.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

public final class AppPrefs extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and getSharedPreferences returns one shared instance per
        // name, so handles from separate AppPrefs objects see each other's writes.
        super(context.getSharedPreferences("AppSharedPref", 0));
    }

    /**
     * Plain-text token slot. TokenStore.getToken treats any value here as a leftover: it encrypts
     * the value into CredentialPrefs under the same key and removes it here, so after one read
     * through TokenStore this entry no longer exists.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField authToken() {
        return stringField("authToken", "");
    }

    /**
     * Migrated the same way by TokenStore.getEmail. TokenStore.clearSession also removes it
     * directly.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField otpToken() {
        return stringField("otpToken", "");
    }

    /**
     * Migrated by TokenStore.getUserName into CredentialPrefs.trainToken.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField trainToken() {
        return stringField("trainToken", "");
    }

    /**
     * Migrated by TokenStore.getPhoneNumber into CredentialPrefs.guestToken.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField guestToken() {
        return stringField("guestToken", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getTrainSyaratUrl() {
        return stringField("trainSyaratUrl", "");
    }

    /**
     * Like every get-prefixed method here, this returns the handle, not the stored boolean. Call
     * get() on it to read false when nothing was put.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getTrainBookingFailed() {
        return booleanField("trainBookingFailed", false);
    }

    /**
     * Reads 0L until a value is put, and this class does not fix the time unit.
     */
    public final org.androidannotations.api.sharedpreferences.LongPrefField getCartModifiedTimestamp() {
        return longField("cartModifiedTimestamp", 0L);
    }

    /**
     * The tutorial entries come in pairs for the equity, first and ID-upload tutorials: a long
     * last-shown value defaulting to 0L and a boolean disable flag defaulting to false. Each is a
     * separate key, and nothing here keeps a pair in step.
     */
    public final org.androidannotations.api.sharedpreferences.LongPrefField getLastShowEquityTutorial() {
        return longField("lastShowEquityTutorial", 0L);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getDisableShowEquityTutorial() {
        return booleanField("disableShowEquityTutorial", false);
    }

    public final org.androidannotations.api.sharedpreferences.LongPrefField getLastShowFirstTutorial() {
        return longField("lastShowFirstTutorial", 0L);
    }

    public final org.androidannotations.api.sharedpreferences.LongPrefField getLastShowIdUploadTutorial() {
        return longField("lastShowIdUploadTutorial", 0L);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getDisableShowFirstTutorial() {
        return booleanField("disableShowFirstTutorial", false);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getDisableShowIdUploadTutorial() {
        return booleanField("disableShowIdUploadTutorial", false);
    }

    /**
     * Int count that reads 0 until stored. The handle returns and accepts whole values, so
     * changing the count takes a get() followed by a put().
     */
    public final org.androidannotations.api.sharedpreferences.IntPrefField getIdUploadTutorialShowCount() {
        return intField("idUploadTutorialShowCount", 0);
    }

    /**
     * The key carries an "is" prefix that the method name drops, "isUserContinueShopping".
     * Renaming the key would orphan stored values.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getUserContinueShopping() {
        return booleanField("isUserContinueShopping", false);
    }

    /**
     * Both dates are free-form strings with "" when unset. No parsing happens here, so their
     * format is whatever the writer puts.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField getStartDateHistoryTrx() {
        return stringField("startDateHistoryTrx", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getEndDateHistoryTrx() {
        return stringField("endDateHistoryTrx", "");
    }

    /**
     * The six station fields default to one preset pair of ends: from "Gambir" (code "GMR", city
     * "Jakarta Pusat") to "Bandung" (code "BD", city "Bandung"). City, code and name of an end are
     * separate keys, so a caller changing one end has to put all three.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField getStationCityFrom() {
        return stringField("stationCityFrom", "Jakarta Pusat");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getStationCityTo() {
        return stringField("stationCityTo", "Bandung");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getStationCodeFrom() {
        return stringField("stationCodeFrom", "GMR");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getStationCodeTo() {
        return stringField("stationCodeTo", "BD");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getStationNameFrom() {
        return stringField("stationNameFrom", "Gambir");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getStationNameTo() {
        return stringField("stationNameTo", "Bandung");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getAgentId() {
        return stringField("agentId", "");
    }

    /**
     * An int here, separate from the String activeStatus in SecureUserPrefs, which lives in
     * another file.
     */
    public final org.androidannotations.api.sharedpreferences.IntPrefField getActiveStatus() {
        return intField("activeStatus", 0);
    }

    /**
     * A boolean defaulting to false. SecureUserPrefs keeps a String firstLogin in its own file,
     * and no code here links the two.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstLogin() {
        return booleanField("firstLogin", false);
    }

    public final org.androidannotations.api.sharedpreferences.IntPrefField getUserMode() {
        return intField("userMode", 0);
    }

    /**
     * Key is "isNotifikasiOpenClose" and defaults to true, so an absent key reads as true.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getNotifikasiOpenClose() {
        return booleanField("isNotifikasiOpenClose", true);
    }

    /**
     * The two camera flags use is-prefixed keys and default to false.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getCameraIntentAccessedResultError() {
        return booleanField("isCameraIntentAccessedResultError", false);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getAccessingCameraIntent() {
        return booleanField("isAccessingCameraIntent", false);
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getInstallReferrer() {
        return stringField("installReferrer", "");
    }

    /**
     * Coordinates are kept as strings, so callers parse them. "" means none stored.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField getLocationLatitude() {
        return stringField("locationLatitude", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getLocationLongitude() {
        return stringField("locationLongitude", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getUserFacebook() {
        return stringField("userFacebook", "");
    }

    /**
     * Key is "isUsingProductionServer". It defaults to true, so a missing key reads as the
     * production choice.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getUsingProductionServer() {
        return booleanField("isUsingProductionServer", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getShowCommission() {
        return booleanField("isShowCommission", true);
    }

    /**
     * Int that reads 0 until stored.
     */
    public final org.androidannotations.api.sharedpreferences.IntPrefField getCountDownTimer() {
        return intField("countDownTimer", 0);
    }

    public final org.androidannotations.api.sharedpreferences.LongPrefField getLastShowGrabOnboardingTutorial() {
        return longField("lastShowGrabOnboardingTutorial", 0L);
    }

    /**
     * Defaults to true, unlike the tutorial disable flags above, which default to false.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getSwitchTutorialSettingValue() {
        return booleanField("switchTutorialSettingValue", true);
    }

    public final org.androidannotations.api.sharedpreferences.IntPrefField getCountVerified() {
        return intField("countVerified", 0);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getCreditTutorialSuccess() {
        return booleanField("creditTutorialSuccess", false);
    }

    /**
     * Key is "isShowDialogMultipleItem" and defaults to true.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getShowDialogMultipleItem() {
        return booleanField("isShowDialogMultipleItem", true);
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getMessageDifferentCourier() {
        return stringField("messageDifferentCourier", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getMessageDifferentSeller() {
        return stringField("messageDifferentSeller", "");
    }

    /**
     * Key is spelled "lastPassanger". Changing that spelling would make earlier stored values
     * unreachable.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField getLastPassanger() {
        return stringField("lastPassanger", "");
    }

    /**
     * Both hold JSON as plain text. Parsing and the structure are left to callers, and "" means
     * nothing cached.
     */
    public final org.androidannotations.api.sharedpreferences.StringPrefField getStoredAgentLocationJson() {
        return stringField("storedAgentLocationJson", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getContactChannelJson() {
        return stringField("contactChannelJson", "");
    }

    /**
     * The feature-discovery flags and firstRootNotification default to true, so each reads true on
     * a fresh install until a caller puts false.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstMainMenuFeatureDiscovery() {
        return booleanField("firstMainMenuFeatureDiscovery", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstSwipeDeleteFeatureDiscovery() {
        return booleanField("firstSwipeDeleteFeatureDiscovery", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstWholesaleFeatureDiscovery() {
        return booleanField("firstWholesaleFeatureDiscovery", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstDownloadFeatureDiscovery() {
        return booleanField("firstDownloadFeatureDiscovery", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstTokenFeatureDiscovery() {
        return booleanField("firstTokenFeatureDiscovery", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstPaymentTypeFeatureDiscovery() {
        return booleanField("firstPaymentTypeFeatureDiscovery", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstRootNotification() {
        return booleanField("firstRootNotification", true);
    }

    /**
     * Defaults to true, while the bank name, code, owner, account number and QR URL below default
     * to "". They are separate keys, so no write updates them together.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getBankAvailable() {
        return booleanField("bankAvailable", true);
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getBankName() {
        return stringField("bankName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getBankCode() {
        return stringField("bankCode", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getBankOwnerName() {
        return stringField("bankOwnerName", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getBankAccountNumber() {
        return stringField("bankAccountNumber", "");
    }

    public final org.androidannotations.api.sharedpreferences.StringPrefField getQrCodeUrl() {
        return stringField("qrCodeUrl", "");
    }

    /**
     * Reads 0L until a bank update time is put.
     */
    public final org.androidannotations.api.sharedpreferences.LongPrefField getLastBankAccountUpdate() {
        return longField("lastBankAccountUpdate", 0L);
    }

    /**
     * Key is "isUsingTerracotaApi" and defaults to true.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getUsingTerracotaApi() {
        return booleanField("isUsingTerracotaApi", true);
    }

    // Pulsa
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstOpenPulsaPage() {
        // Unlike the feature-discovery flags above, these two first-open and first-search flags
        // default to false.
        return booleanField("firstOpenPulsaPage", false);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstSearchingPulsaProducts() {
        return booleanField("firstSearchingPulsaProducts", false);
    }

    public final org.androidannotations.api.sharedpreferences.IntPrefField getFirebaseConfigCacheExpiration() {
        // Default is 30 * 60, i.e. 1800, returned while the key is absent.
        return intField("firebaseConfigCacheExpiration", 30 * 60);
    }

    /**
     * Int that reads 0 until stored.
     */
    public final org.androidannotations.api.sharedpreferences.IntPrefField getAgentBadgeType() {
        return intField("agentBadgeType", 0);
    }

    /**
     * These last two first-* flags default to true, like the feature-discovery group.
     */
    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstOpenProductListingPage() {
        return booleanField("firstOpenProductListingPage", true);
    }

    public final org.androidannotations.api.sharedpreferences.BooleanPrefField getFirstShownBuyAgain() {
        return booleanField("firstShownBuyAgain", true);
    }

}
