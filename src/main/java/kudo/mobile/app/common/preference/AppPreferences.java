/*
 * Opens the preference store named AppSharedPref and registers a default value for each key it
 * uses. The keys cover tutorial and feature discovery flags, session and guest tokens, transaction
 * history dates, train station choices, bank details, store identity and a config cache
 * expiration. Defaults differ in type per key; for example, cartModifiedTimestamp, nis and storeId
 * take long zeros, while countDownTimer and userMode take int zeros.
 */
package kudo.mobile.app.common.preference;

import android.content.Context;

import kudo.mobile.prefs.PreferenceStore;

public final class AppPreferences extends PreferenceStore {

  /**
   * The constructor is package-private, so code outside this package gets an instance through
   * AppPreferencesFactory.
   */
  AppPreferences(Context context) {
    // This store is separate from SecureUserSharedPref, so keys such as nis, storeType and
    // facebookId can hold different values in each; nis defaults to a long here but to a String
    // there.
    super(context, "AppSharedPref");

    putDefault("activeStatus", 0);
    putDefault("agentDisplayMode", true);
    putDefault("agentId", "");
    putDefault("businessAddressSubmit", false);
    putDefault("businessDataSubmit", false);
    putDefault("cartModifiedTimestamp", 0L);
    putDefault("cartTimeStamp", "");
    putDefault("countDownTimer", 0);
    putDefault("countVerified", 0);
    putDefault("defaultBluetoothPrinterAddress", "");
    putDefault("disableShowEquityTutorial", false);
    putDefault("disableShowFirstTutorial", false);
    putDefault("disableShowIdUploadTutorial", false);
    putDefault("endDateHistoryTrx", "");
    putDefault("facebookId", "");
    putDefault("flightReservasiClickCounter", 1);
    putDefault("guestToken", "");
    putDefault("identityImageSubmit", false);
    putDefault("installReferrer", "");
    putDefault("isAccessingCameraIntent", false);
    putDefault("isCameraIntentAccessedResultError", false);
    putDefault("isNotifikasiOpenClose", true);
    putDefault("isOnProductionMode", true);
    putDefault("isShowCommission", true);
    putDefault("creditTutorialSuccess", false);
    putDefault("isShowDialogMultipleItem", true);
    putDefault("isShowGuideTermAndConditionCustomerAccount", true);
    putDefault("isUserContinueShopping", false);
    putDefault("isUsingProductionServer", true);
    putDefault("isVerified", false);
    putDefault("lastPassanger", "");
    putDefault("locationLatitude", "");
    putDefault("locationLongitude", "");
    putDefault("messageDifferentCourier", "");
    putDefault("messageDifferentSeller", "");
    putDefault("otpToken", "");
    putDefault("startDateHistoryTrx", "");
    // The origin defaults to Gambir, GMR in Jakarta Pusat and the destination to Bandung, BD in
    // Bandung, so each side's name, code and city match from the start.
    putDefault("stationCityFrom", "Jakarta Pusat");
    putDefault("stationCityTo", "Bandung");
    putDefault("stationCodeFrom", "GMR");
    putDefault("stationCodeTo", "BD");
    putDefault("stationNameFrom", "Gambir");
    putDefault("stationNameTo", "Bandung");
    putDefault("switchTutorialSettingValue", true);
    putDefault("trainBookingFailed", false);
    putDefault("trainSyaratUrl", "");
    putDefault("trainToken", "");
    putDefault("userFacebook", "");
    putDefault("userInfoSubmit", false);
    putDefault("userMode", 0);
    putDefault("userSession", "");
    putDefault("firstMainMenuFeatureDiscovery", true);
    putDefault("firstSwipeDeleteFeatureDiscovery", true);
    putDefault("firstWholesaleFeatureDiscovery", true);
    putDefault("firstDownloadFeatureDiscovery", true);
    putDefault("firstTokenFeatureDiscovery", true);
    putDefault("firstRootNotification", true);
    putDefault("linkageTutorialSuccess", false);
    putDefault("bankAvailable", true);
    putDefault("bankName", "");
    putDefault("bankCode", "");
    putDefault("bankOwnerName", "");
    putDefault("bankAccountNumber", "");
    putDefault("qrCodeUrl", "");
    putDefault("firstShowEarningsFeatureDiscovery", true);
    putDefault("firstOpenPulsaPage", false);
    putDefault("firstSearchingPulsaProducts", false);
    putDefault("nis", 0L);
    putDefault("storeOwnerId", 0L);
    putDefault("storeOwnerPhoneNumber", "");
    putDefault("storeId", 0L);
    putDefault("storeType", 0);
    putDefault("firebaseConfigCacheExpiration", 1800);
    putDefault("agentBadgeType", 0);
    putDefault("firstOpenProductListingPage", true);
  }
}
