package kudo.mobile.app.sdks;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.ScreenNavigatorImpl;

/**
 * The host app's part of grovo (README's example): the SDK is initialised as the app's registrar
 * (GrovoInjectors) does, then its screens are opened through ScreenNavigatorImpl for the field
 * officer signed in to the host (the seeded agent, officer 7 at the stand-in).
 */
public final class GrovoHost {
  static final String EMAIL = "agen@toko.test";
  static final long FO_ID = 7;

  private GrovoHost() {
  }

  private static ScreenNavigator grovo(Activity host) {
    Context app = host.getApplicationContext();
    GrovoSdk.init(app, null,
        Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
    return new ScreenNavigatorImpl();
  }

  /** Merchant registration: the merchant's phone number, then the form. */
  public static void registerMerchant(Activity host) {
    grovo(host).openPhoneScreen(host, EMAIL);
  }

  /** The officer's registrations and their status. */
  public static void registrationStatus(Activity host) {
    grovo(host).openListStatusForFo(host, FO_ID);
  }

  /** The field officer's main page. */
  public static void mainPage(Activity host) {
    grovo(host).openMainPage(host, FO_ID);
  }
}
