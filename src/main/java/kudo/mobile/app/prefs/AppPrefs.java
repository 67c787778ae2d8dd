package kudo.mobile.app.prefs;

import android.content.Context;

/**
 * Typed accessors over the AppSharedPref preferences file. Each accessor binds one key string, so
 * renaming a key leaves values stored under the old key unread.
 */
public final class AppPrefs extends org.androidannotations.api.b.f {

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. CredentialPrefs uses the same four token key names but a
        // different file name, so the two do not collide.
        super(context.getSharedPreferences("AppSharedPref", 0));
    }

    /**
     * TokenStore moves a value left under this key into CredentialPrefs under the same key name.
     */
    public final org.androidannotations.api.b.g authToken() {
        return a("authToken", "");
    }

    /**
     * TokenStore keeps the setEmail and getEmail value under this key, and clearSession acts only
     * on this key in both files.
     */
    public final org.androidannotations.api.b.g otpToken() {
        return a("otpToken", "");
    }

    /**
     * Used by TokenStore.setPhoneNumber and getUserName.
     */
    public final org.androidannotations.api.b.g trainToken() {
        return a("trainToken", "");
    }

    /**
     * Used by TokenStore.setUserName and getPhoneNumber.
     */
    public final org.androidannotations.api.b.g guestToken() {
        return a("guestToken", "");
    }

    public final org.androidannotations.api.b.g trainSyaratUrl() {
        return a("trainSyaratUrl", "");
    }

    public final org.androidannotations.api.b.b_2 trainBookingFailed() {
        return a("trainBookingFailed", false);
    }

    /**
     * No default value is passed here, unlike the accessors with a literal default. The other
     * lastShow accessors and lastBankAccountUpdate follow the same form.
     */
    public final org.androidannotations.api.b.d_2 cartModifiedTimestamp() {
        return a("cartModifiedTimestamp");
    }

    public final org.androidannotations.api.b.d_2 lastShowEquityTutorial() {
        return a("lastShowEquityTutorial");
    }

    public final org.androidannotations.api.b.b_2 disableShowEquityTutorial() {
        return a("disableShowEquityTutorial", false);
    }

    public final org.androidannotations.api.b.d_2 lastShowFirstTutorial() {
        return a("lastShowFirstTutorial");
    }

    public final org.androidannotations.api.b.d_2 lastShowIdUploadTutorial() {
        return a("lastShowIdUploadTutorial");
    }

    public final org.androidannotations.api.b.b_2 disableShowFirstTutorial() {
        return a("disableShowFirstTutorial", false);
    }

    public final org.androidannotations.api.b.b_2 disableShowIdUploadTutorial() {
        return a("disableShowIdUploadTutorial", false);
    }

    /**
     * The counter default is 0 when nothing is stored.
     */
    public final org.androidannotations.api.b.c_2 idUploadTutorialShowCount() {
        return a("idUploadTutorialShowCount", 0);
    }

    public final org.androidannotations.api.b.b_2 isUserContinueShopping() {
        return a("isUserContinueShopping", false);
    }

    public final org.androidannotations.api.b.g startDateHistoryTrx() {
        return a("startDateHistoryTrx", "");
    }

    public final org.androidannotations.api.b.g endDateHistoryTrx() {
        return a("endDateHistoryTrx", "");
    }

    public final org.androidannotations.api.b.g stationCityFrom() {
        // The three From defaults go together as one station (Jakarta Pusat, GMR, Gambir), and so
        // do the three To defaults. Change each set as a whole.
        return a("stationCityFrom", "Jakarta Pusat");
    }

    public final org.androidannotations.api.b.g stationCityTo() {
        return a("stationCityTo", "Bandung");
    }

    public final org.androidannotations.api.b.g stationCodeFrom() {
        return a("stationCodeFrom", "GMR");
    }

    public final org.androidannotations.api.b.g stationCodeTo() {
        return a("stationCodeTo", "BD");
    }

    public final org.androidannotations.api.b.g stationNameFrom() {
        return a("stationNameFrom", "Gambir");
    }

    public final org.androidannotations.api.b.g stationNameTo() {
        return a("stationNameTo", "Bandung");
    }

    public final org.androidannotations.api.b.g agentId() {
        return a("agentId", "");
    }

    public final org.androidannotations.api.b.c_2 activeStatus() {
        return a("activeStatus", 0);
    }

    public final org.androidannotations.api.b.b_2 firstLogin() {
        return a("firstLogin", false);
    }

    public final org.androidannotations.api.b.c_2 userMode() {
        return a("userMode", 0);
    }

    /**
     * Defaults to true, unlike most other flags in this file.
     */
    public final org.androidannotations.api.b.b_2 isNotifikasiOpenClose() {
        return a("isNotifikasiOpenClose", true);
    }

    public final org.androidannotations.api.b.b_2 isCameraIntentAccessedResultError() {
        return a("isCameraIntentAccessedResultError", false);
    }

    public final org.androidannotations.api.b.b_2 isAccessingCameraIntent() {
        return a("isAccessingCameraIntent", false);
    }

    public final org.androidannotations.api.b.g installReferrer() {
        return a("installReferrer", "");
    }

    public final org.androidannotations.api.b.g locationLatitude() {
        // Latitude and longitude are held as strings and read as an empty string until a value is
        // stored.
        return a("locationLatitude", "");
    }

    public final org.androidannotations.api.b.g locationLongitude() {
        return a("locationLongitude", "");
    }

    public final org.androidannotations.api.b.g userFacebook() {
        return a("userFacebook", "");
    }

    /**
     * Defaults to true, so the production flag reads true before anything is stored.
     */
    public final org.androidannotations.api.b.b_2 isUsingProductionServer() {
        return a("isUsingProductionServer", true);
    }

    public final org.androidannotations.api.b.b_2 isShowCommission() {
        return a("isShowCommission", true);
    }

    public final org.androidannotations.api.b.c_2 countDownTimer() {
        return a("countDownTimer", 0);
    }

    public final org.androidannotations.api.b.d_2 lastShowGrabOnboardingTutorial() {
        return a("lastShowGrabOnboardingTutorial");
    }

    public final org.androidannotations.api.b.b_2 switchTutorialSettingValue() {
        return a("switchTutorialSettingValue", true);
    }

    public final org.androidannotations.api.b.c_2 countVerified() {
        return a("countVerified", 0);
    }

    public final org.androidannotations.api.b.b_2 creditTutorialSuccess() {
        return a("creditTutorialSuccess", false);
    }

    public final org.androidannotations.api.b.b_2 isShowDialogMultipleItem() {
        return a("isShowDialogMultipleItem", true);
    }

    public final org.androidannotations.api.b.g messageDifferentCourier() {
        return a("messageDifferentCourier", "");
    }

    public final org.androidannotations.api.b.g messageDifferentSeller() {
        return a("messageDifferentSeller", "");
    }

    public final org.androidannotations.api.b.g lastPassanger() {
        return a("lastPassanger", "");
    }

    public final org.androidannotations.api.b.g storedAgentLocationJson() {
        return a("storedAgentLocationJson", "");
    }

    public final org.androidannotations.api.b.g contactChannelJson() {
        return a("contactChannelJson", "");
    }

    /**
     * The first...FeatureDiscovery flags and firstRootNotification all default to true, so each
     * reads true until false is stored.
     */
    public final org.androidannotations.api.b.b_2 firstMainMenuFeatureDiscovery() {
        return a("firstMainMenuFeatureDiscovery", true);
    }

    public final org.androidannotations.api.b.b_2 firstSwipeDeleteFeatureDiscovery() {
        return a("firstSwipeDeleteFeatureDiscovery", true);
    }

    public final org.androidannotations.api.b.b_2 firstWholesaleFeatureDiscovery() {
        return a("firstWholesaleFeatureDiscovery", true);
    }

    public final org.androidannotations.api.b.b_2 firstDownloadFeatureDiscovery() {
        return a("firstDownloadFeatureDiscovery", true);
    }

    public final org.androidannotations.api.b.b_2 firstTokenFeatureDiscovery() {
        return a("firstTokenFeatureDiscovery", true);
    }

    public final org.androidannotations.api.b.b_2 firstPaymentTypeFeatureDiscovery() {
        return a("firstPaymentTypeFeatureDiscovery", true);
    }

    public final org.androidannotations.api.b.b_2 firstRootNotification() {
        return a("firstRootNotification", true);
    }

    public final org.androidannotations.api.b.b_2 bankAvailable() {
        // Defaults to true, although the bank detail fields below default to empty strings.
        return a("bankAvailable", true);
    }

    public final org.androidannotations.api.b.g bankName() {
        return a("bankName", "");
    }

    public final org.androidannotations.api.b.g bankCode() {
        return a("bankCode", "");
    }

    public final org.androidannotations.api.b.g bankOwnerName() {
        return a("bankOwnerName", "");
    }

    public final org.androidannotations.api.b.g bankAccountNumber() {
        return a("bankAccountNumber", "");
    }

    public final org.androidannotations.api.b.g qrCodeUrl() {
        return a("qrCodeUrl", "");
    }

    public final org.androidannotations.api.b.d_2 lastBankAccountUpdate() {
        return a("lastBankAccountUpdate");
    }

    public final org.androidannotations.api.b.b_2 isUsingTerracotaApi() {
        return a("isUsingTerracotaApi", true);
    }

    // Pulsa
    public final org.androidannotations.api.b.b_2 firstOpenPulsaPage() {
        // Unlike the feature discovery flags, these two first... flags default to false.
        return a("firstOpenPulsaPage", false);
    }

    public final org.androidannotations.api.b.b_2 firstSearchingPulsaProducts() {
        return a("firstSearchingPulsaProducts", false);
    }

    public final org.androidannotations.api.b.c_2 firebaseConfigCacheExpiration() {
        // Default is 30 * 60 = 1800, held as an int.
        return a("firebaseConfigCacheExpiration", 30 * 60);
    }

    public final org.androidannotations.api.b.c_2 agentBadgeType() {
        return a("agentBadgeType", 0);
    }

    /**
     * Returns to a true default, like the feature discovery flags.
     */
    public final org.androidannotations.api.b.b_2 firstOpenProductListingPage() {
        return a("firstOpenProductListingPage", true);
    }

    public final org.androidannotations.api.b.b_2 firstShownBuyAgain() {
        return a("firstShownBuyAgain", true);
    }

}
