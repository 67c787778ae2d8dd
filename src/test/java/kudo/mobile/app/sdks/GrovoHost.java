package kudo.mobile.app.sdks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.SearchView;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.ScreenNavigatorImpl;
import kudo.mobile.sdk.grovo.features.tutorial.TutorialScreenActivity;
import kudo.mobile.sdk.grovo.features.welcome.WelcomeScreenActivity;
import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchActivity;

/**
 * The host app's part of grovo (README's example): the SDK is initialised as the app's registrar
 * (GrovoInjectors) does, then its screens are opened through ScreenNavigatorImpl for the field
 * officer signed in to the host (the seeded agent, officer 7 at the stand-in). The screens that
 * ScreenNavigatorImpl has no method for (the welcome page, the tutorial, the sticker officer's
 * merchant search) are opened by their intents, with the extras they read.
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

  /** The welcome page, whose "Daftar" leads to the merchant's phone number. */
  public static void welcome(Activity host) {
    grovo(host);
    host.startActivity(new Intent(host, WelcomeScreenActivity.class)
        .putExtra("kuffido.app.EMAIL_EXTRA", EMAIL));
  }

  /** Back to the welcome page (openWelcomeScreen), from any grovo screen above it. */
  public static void backToWelcome(Activity host) {
    grovo(host).openWelcomeScreen(host);
  }

  /** Back to the status list (openListStatus), from any grovo screen above it. */
  public static void backToStatus(Activity host) {
    grovo(host).openListStatus(host);
  }

  /** The tutorial, which ends on the officer's main page. */
  public static void tutorial(Activity host) {
    grovo(host);
    host.startActivity(new Intent(host, TutorialScreenActivity.class).putExtra("foId", FO_ID));
  }

  /** The sticker officer's merchant search: a merchant's QR code scanned, or its code typed. */
  public static void stickers(Activity host) {
    grovo(host);
    host.startActivity(new Intent(host, ScannerSearchActivity.class).putExtra("foId", FO_ID));
  }

  /** The keyboard's search key on the merchant search: sends the code typed into its box. */
  public static void search(Activity scanner) {
    SearchView box = scanner.findViewById(scanner.getResources()
        .getIdentifier("action_search", "id", scanner.getPackageName()));
    box.setQuery(box.getQuery(), true);
  }
}
