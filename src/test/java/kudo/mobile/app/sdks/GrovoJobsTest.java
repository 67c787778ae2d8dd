package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.features.form.FormScreenActivity;
import kudo.mobile.sdk.grovo.features.form.location.LocationScreenActivity;
import kudo.mobile.sdk.grovo.features.phone.PhoneScreenActivity;
import kudo.mobile.sdk.grovo.features.tutorial.TutorialScreenActivity;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListActivity;
import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchActivity;
import kudo.mobile.sdk.grovo.sticker.feature.merchantdetail.MerchantDetailActivity;
import kudo.mobile.sdk.grovo.webkit.webview.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The grovo SDK's jobs: an agent starts a merchant registration on the welcome page and gives the
 * merchant's phone number, which the backend checks before the registration form opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GrovoJobsTest {
  private AppHost host;
  private Application app;

  @Before
  public void start() throws Exception {
    // Each test is a fresh process for the SDK: its static set-up (the app context it reads the
    // server setting from) is made again by the first screen's injection.
    Field initialized = GrovoSdk.class.getDeclaredField("initialized");
    initialized.setAccessible(true);
    initialized.set(null, false);
    // Likewise the sticker services and the repositories made over them, which keep the base URL
    // of the test that made them first.
    resetStatic(GrovoSdk.class, "stickerService", null);
    resetStatic(GrovoSdk.class, "stickerServiceSecondary", null);
    resetStatic(Class.forName(
        "kudo.mobile.sdk.grovo.sticker.feature.merchantdetail.MerchantDetailRepository"), "instance", null);
    resetStatic(Class.forName(
        "kudo.mobile.sdk.grovo.sticker.feature.scannersticker.StickerQrRepositoryImpl"), "instance", null);
    host = new AppHost().start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * A new merchant, from the host's example: the checked phone number opens the form, which sent
   * shows its success; the officer's status list then shows the merchant waiting.
   */
  @Test
  public void newMerchantIsRegisteredAndListed() {
    Activity phone = openPhoneScreen();
    host.step("type:phone_input_edit_text=81298765432");
    host.step("click:\"Lanjut\"");
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(confirm);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    Intent form = awaitStartedActivity(phone);
    assertNotNull(AppHost.describe(phone), form);
    assertEquals(FormScreenActivity.class.getName(), form.getComponent().getClassName());
    assertEquals("081298765432", form.getStringExtra("phone_number"));
    assertEquals("agen@toko.test", form.getStringExtra("kuffido.app.EMAIL_EXTRA"));

    Activity sheet = host.open(form);
    host.step("type:form_merchant_name=Warung Makmur");
    host.step("type:form_store_address=Jl. Dago 10, Bandung");
    host.step("type:form_owner_name=Rina Lestari");
    host.step("type:form_ktp_id=3273014501800003");
    host.step("click:form_submit_button");
    for (int i = 0; i < 10 && !shows(sheet, "Pendaftaran terkirim"); i++) {
      AppHost.idle();
    }
    assertTrue(AppHost.describe(sheet), shows(sheet, "Pendaftaran terkirim"));

    GrovoHost.registrationStatus(host.launch());
    Activity list = host.current();
    for (int i = 0; i < 10 && !shows(list, "Warung Makmur"); i++) {
      AppHost.idle();
    }
    assertTrue(AppHost.describe(list), shows(list, "Warung Makmur"));
    assertTrue(AppHost.describe(list), shows(list, "Warung Bu Sri"));
  }

  @Test
  public void phoneNumberInUseIsRefused() {
    Activity phone = openPhoneScreen();
    // The seeded agent's own number.
    host.step("type:phone_input_edit_text=81234567890");
    host.step("click:\"Lanjut\"");
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The backend's answer arrives as a new dialog.
    for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == confirm; i++) {
      AppHost.idle();
    }

    assertNull(Shadows.shadowOf(phone).getNextStartedActivity());
    AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
    TextView message = error.findViewById(android.R.id.message);
    assertEquals("Nomor telepon sudah terdaftar", message.getText().toString());
  }

  @Test
  public void tooShortPhoneNumberIsNotSent() {
    Activity phone = openPhoneScreen();
    host.step("type:phone_input_edit_text=81234567");
    Activity after = host.step("click:\"Lanjut\"");
    assertNotNull(AppHost.describe(after), AppHost.find(after, "\"Nomor HP tidak valid.\""));
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(Shadows.shadowOf(phone).getNextStartedActivity());
  }

  @Test
  public void mainPageOpensTheHelpPage() {
    GrovoHost.mainPage(host.launch());
    Activity main = host.current();
    assertNotNull(AppHost.describe(main), AppHost.find(main, "\"Daftarkan merchant baru\""));
    assertNotNull(AppHost.describe(main), AppHost.find(main, "\"Status Pendaftaran\""));
    // The permission request the page makes on opening is left unanswered.
    while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
      continue;
    }
    // The help entry is the row around its label.
    ((View) AppHost.find(main, "\"Bantuan\"").getParent()).performClick();
    Intent help = Shadows.shadowOf(main).getNextStartedActivity();
    assertNotNull(AppHost.describe(main), help);
    assertEquals(WebviewActivity.class.getName(), help.getComponent().getClassName());
    assertEquals("Bantuan", help.getStringExtra("pageTitle"));
    assertEquals(host.backend.base() + "/shop/ketentuan-pendaftaran-merchant",
        help.getStringExtra("pageUrl"));
  }

  /** "Daftarkan merchant baru" waits for the phone's fix under "Memuat…", which closes once it comes. */
  @Test
  public void registerFromTheMainPageClosesItsLoading() {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(-6.885);
    fix.setLongitude(107.6135);
    Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    GrovoHost.mainPage(host.launch());
    Activity main = host.current();
    // Each answer ends the request it answers: the page's next one is not read as a refusal.
    String asked = AppHost.describe(host.step("allow"));
    assertFalse(asked, asked.contains("Izin diperlukan"));
    host.step("allow");
    Activity web = host.step("click:\"Daftarkan merchant baru\"");
    assertTrue(AppHost.describe(web), web instanceof WebviewActivity);
    assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("loading"));
  }

  @Test
  public void statusListShowsTheOfficersRegistrations() {
    GrovoHost.registrationStatus(host.launch());
    Activity list = host.current();
    for (int i = 0; i < 10 && !shows(list, "Warung Bu Sri"); i++) {
      AppHost.idle();
    }
    // Only officer 7's merchants, each with its status.
    assertTrue(AppHost.describe(list), shows(list, "Warung Bu Sri"));
    assertTrue(AppHost.describe(list), shows(list, "Unggah ulang"));
    assertTrue(AppHost.describe(list), shows(list, "Toko Maju Jaya"));
    assertFalse(AppHost.describe(list), shows(list, "Kios Pulsa Abadi"));
  }

  @Test
  public void tutorialPagesThroughItsSteps() {
    Activity tutorial = host.open(new Intent(app, TutorialScreenActivity.class));
    assertTrue(AppHost.describe(tutorial), shows(tutorial, "Komisi"));
    assertFalse(AppHost.describe(tutorial), shows(tutorial, "Sebelumnya"));

    host.step("click:\"Lanjut\"");
    AppHost.idle();
    assertTrue(AppHost.describe(tutorial), shows(tutorial, "Keuntungan"));
    assertTrue(AppHost.describe(tutorial), shows(tutorial, "Sebelumnya"));
  }

  /**
   * The sticker job: the merchant's typed code opens its detail, whose "Pindai stiker" (the camera
   * allowed) opens the scanner. The photo list that a scanned sticker opens sends nothing before
   * its three photos, each picked from the gallery and uploaded from its review; once they are
   * sent the merchant has its sticker.
   */
  @Test
  public void stickerPhotosLinkTheMerchantsSticker() {
    GrovoHost.stickers(host.launch());
    host.step("click:\"Search\"");
    host.step("type:search_src_text=KD0301");
    host.step("call:kudo.mobile.app.sdks.GrovoHost#search");
    screenShowing("Pindai stiker");
    host.step("click:\"Pindai stiker\"");
    Activity scan = host.step("allow");
    assertTrue(AppHost.describe(scan), shows(scan, "ID Merchant: 301"));
    host.step("click:close_button");

    // The list as the scanner opens it on the sticker's code (the host's camera reads no code).
    Activity photos = host.open(new Intent(app, PhotoListActivity.class)
        .putExtra("merchantId", 301).putExtra("foId", 7L).putExtra("qr_payload", "KD0301"));
    for (String photo : new String[] {"Foto Toko dengan QR", "Foto Toko dengan Materi Promosi",
        "Foto Transaksi Pertama"}) {
      assertFalse(AppHost.describe(photos), AppHost.find(photos, "\"Kirim\"").isEnabled());
      host.step("click:\"" + photo + "\"");
      host.step("click:\"Pilih dari Galeri\"");
      host.step("photo");
      host.step("click:\"Gunakan foto\"");
      screenShowing("Foto Stiker");
    }
    host.step("click:\"Kirim\"");
    screenShowing("Merchant ini sudah memiliki stiker.");

    // The status list's "Jenis" box for a linked sticker keeps this merchant alone.
    GrovoHost.registrationStatus(host.launch());
    screenShowing("Warung Bu Sri");
    host.step("click:first_container");
    host.step("click:\"Sudah memiliki stiker\"");
    host.step("click:\"Pilih\"");
    screenShowing("Toko Maju Jaya");
    assertFalse(AppHost.describe(host.current()), shows(host.current(), "Warung Bu Sri"));
  }

  @Test
  public void typedMerchantCodeShowsTheMerchantDetail() {
    Activity scanner = host.open(new Intent(app, ScannerSearchActivity.class).putExtra("foId", 7L));
    SearchView search = (SearchView) Shadows.shadowOf(scanner).getOptionsMenu()
        .findItem(scanner.getResources().getIdentifier("action_search", "id", scanner.getPackageName()))
        .getActionView();
    search.setQuery("KD0301", true);

    Intent detail = awaitStartedActivity(scanner);
    assertNotNull(AppHost.describe(scanner), detail);
    assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("301", detail.getStringExtra("merchantId"));
    assertEquals(7L, detail.getLongExtra("foId", 0));

    // The detail screen shows the store, not yet stickered, with the scan button.
    Activity store = host.open(detail);
    for (int i = 0; i < 10 && !shows(store, "Pindai stiker"); i++) {
      AppHost.idle();
    }
    assertTrue(AppHost.describe(store), shows(store, "Toko Maju Jaya"));
    assertTrue(AppHost.describe(store), shows(store, "Budi Santoso"));
    assertTrue(AppHost.describe(store), shows(store, "Pindai stiker"));
  }

  @Test
  public void storeLocationWithoutAnAddressSaysSo() {
    // The test device's geocoder knows no address for the map's centre.
    Activity location = host.open(new Intent(app, LocationScreenActivity.class)
        .putExtra("location_latlong", new com.google.android.gms.maps.model.LatLng(-6.9, 107.6)));
    for (int i = 0; i < 5 && !shows(location, "Lokasi tidak ditemukan."); i++) {
      AppHost.idle();
    }

    assertEquals("Lokasi Toko", ((TextView) AppHost.find(location, "toolbarTitle")).getText());
    assertTrue(AppHost.describe(location), shows(location, "Lokasi tidak ditemukan."));
  }

  private static void resetStatic(Class<?> owner, String name, Object value) throws Exception {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** Whether a visible view of the activity shows the text. */
  private static boolean shows(Activity activity, String text) {
    try {
      AppHost.find(activity, "\"" + text + "\"");
      return true;
    } catch (IllegalArgumentException notShown) {
      return false;
    }
  }

  /** The screen on top once it shows the text (at most 20 s of device time). */
  private void screenShowing(String text) {
    Activity top = host.current();
    for (int i = 0; i < 10 && !shows(top, text); i++) {
      AppHost.idle();
      top = host.current();
    }
    assertTrue(AppHost.describe(top), shows(top, text));
  }

  /** The screen the activity starts once the backend has answered (at most 20 s of device time). */
  private static Intent awaitStartedActivity(Activity activity) {
    for (int i = 0; i < 10; i++) {
      Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      AppHost.idle();
    }
    return null;
  }

  /** The merchant's phone number, as the host's example opens the registration. */
  private Activity openPhoneScreen() {
    GrovoHost.registerMerchant(host.launch());
    Activity phone = host.current();
    assertTrue(AppHost.describe(phone), phone instanceof PhoneScreenActivity);
    return phone;
  }
}
