package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;


import kudo.mobile.app.onboarding.profile.CustomerListActivity_;
import kudo.mobile.app.onboarding.settings.QrCodeActivity_;
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity;
import kudo.mobile.app.sdks.DeviceGeocoderShadow;
import kudo.mobile.app.sdks.DevicePlayServicesShadow;
import kudo.mobile.app.sdks.PhantomLocationJobsTest;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.start.PlayServicesShadow;

import kudo.mobile.sdk.phantom.service.PhantomLocationServices;
import kudo.mobile.sdk.phantom.service.PhantomLocationServices_;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kudo.mobile.app.R;

/**
 * The onboarding part's account-bound screens: customers, sales performance, the attendance QR
 * code, store verification and promo boxes, signed in as the seeded agent where they need it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    OnboardingDevice.prepare();
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  private static Intent intent(Class<? extends Activity> type) {
    return new Intent(RuntimeEnvironment.getApplication(), type);
  }

  /** Signed in, the agent's customers are listed and counted; a customer's sales by category. */
  @Test
  public void customerListShowsTheAgentsCustomers() {
    OnboardingDevice.signIn(host);
    Activity customers = host.open(intent(CustomerListActivity_.class));
    String screen = AppHost.describe(customers);
    assertTrue(screen, screen.contains("Siti Aminah") && screen.contains("3 Pelanggan"));
    assertTrue(screen, screen.contains("0813 1111 2222"));
    // "Semua" (the second page) lists the newest last transaction first.
    android.view.ViewGroup all = (android.view.ViewGroup) AppHost.find(customers, "customer_list_rv_trx#2");
    assertEquals(screen, "Transaksi terakhir: 05 Des 2026", ((android.widget.TextView) all.getChildAt(0)
        .findViewById(R.id.item_cl_tv_last_trx)).getText().toString());
    for (String step : "click:\"Budi Hartono\";click:customer_list_detail_ll_category".split(";")) {
      host.step(step);
    }
    String sembako = AppHost.describe(host.step("click:\"Sembako\""));
    assertTrue(sembako, sembako.contains("Beras Premium 5 kg") && !sembako.contains("Pulsa 50.000"));
    // "Saring" from 4 Des to today: only the customers and transactions dated in the range.
    for (String step : "back;click:\"Semua\";click:customer_list_ll_filter".split(";")) {
      host.step(step);
    }
    ((android.widget.DatePicker) AppHost.find(host.current(), "spinner_datepicker_dp_datepicker"))
        .updateDate(2026, java.util.Calendar.DECEMBER, 4);
    host.step("click:\"Pilih\"");
    String range = AppHost.describe(host.step("click:\"Pilih\""));
    assertTrue(range, range.contains("2 Pelanggan di 04 Des - "));
    assertEquals("the server's yyyy-MM-dd", "2026-12-04",
        new kudo.mobile.app.prefs.AppPrefs(customers).getStartDateHistoryTrx().get());
    String budi = AppHost.describe(host.step("click:\"Budi Hartono\""));
    assertTrue(budi, budi.contains("Pulsa 50.000") && !budi.contains("Beras Premium 5 kg"));
  }

  /** Signed in, the agent's sales are shown against the target of the next level. */
  @Test
  public void salesPerformanceShowsSalesAgainstTheTarget() {
    OnboardingDevice.signIn(host);
    String sold = AppHost.describe(host.open(intent(PerformanceTrackingActivity.class)));
    host.backend.state.addOrder(host.backend.state.findAgent("081234567890"), 8,
        java.util.List.of(java.util.Map.<String, Object>of("price", 22500)));
    Activity performance = host.open(intent(PerformanceTrackingActivity.class));
    String screen = AppHost.describe(performance);
    assertTrue(screen, screen.contains("Rp1.000.000") && screen.contains("menjadi level Silver"));
    assertTrue("an order waiting for payment is no sale", screen.contains(
        sold.substring(sold.indexOf("Penjualan bulan ini"), sold.indexOf("progress_card"))));
    assertFalse(screen, screen.contains(performance.getString(R.string.performance_retry)));
  }

  /** Signed in, the attendance QR code is drawn from the code the backend issues. */
  @Test
  public void attendanceQrCodeShowsTheAgentsCode() {
    OnboardingDevice.signIn(host);
    Activity qr = host.open(intent(QrCodeActivity_.class));
    String subtitle = String.valueOf(
        ((AppCompatActivity) qr).getSupportActionBar().getSubtitle());
    assertTrue(subtitle, subtitle.startsWith("ID 1000"));
    assertTrue(AppHost.describe(qr), AppHost.find(qr, "qrcode_rl_started").isShown());
    assertTrue(((android.widget.ImageView) AppHost.find(qr, "qrcode_iv_qr")).getDrawable() != null);
  }

  /** The phone's fix, as Play services hands it to the location service the map started. */
  private static void phoneFix(double latitude, double longitude) throws Exception {
    Intent started =
        PhantomLocationJobsTest.startedLocationService(RuntimeEnvironment.getApplication());
    BackgroundExecutor.setExecutor(work -> { });
    PhantomLocationServices service;
    try {
      service = Robolectric.buildService(PhantomLocationServices_.class, started).create().get();
    } finally {
      BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }
    PhantomLocationJobsTest.deviceFix(service, latitude, longitude);
    AppHost.idle();
  }

  /** The seeded agent, verified: the profile says so, and the verification rows are complete. */
  @Test
  public void seededAgentReadsVerifiedOnProfileAndVerification() {
    OnboardingDevice.signIn(host);
    String profile = AppHost.describe(
        host.open(intent(kudo.mobile.app.onboarding.profile.ProfileSettingActivity_.class)));
    assertTrue(profile, profile.contains("Data Anda sudah lengkap. Terima kasih!"));
    // No "Simpan": nothing on the screen saves its fields.
    assertFalse(profile, profile.contains("\"Simpan\""));
    Activity verification = host.step("click:profile_verify");
    for (String row : new String[] {"identity_valid_iv", "identification_valid_iv", "store_valid_iv"}) {
      assertTrue(AppHost.describe(verification), AppHost.find(verification, row).isShown());
    }
  }

  /** An agent whose home address is not sent yet: the store's own address completes the store row. */
  @Test
  public void storeRowFollowsTheStoresOwnAddress() {
    host.backend.state.verifications.get(host.backend.state.findAgent("081234567890").id).keySet()
        .removeAll(java.util.Arrays.asList("address", "post_code", "province_id", "city_id",
            "kecamatan_id", "kelurahan_id"));
    OnboardingDevice.signIn(host);
    host.open(intent(kudo.mobile.app.onboarding.profile.ProfileSettingActivity_.class));
    Activity verification = host.step("click:profile_verify");
    assertFalse(AppHost.find(verification, "identity_valid_iv").isShown());
    assertTrue(AppHost.describe(verification), AppHost.find(verification, "store_valid_iv").isShown());
  }

  /**
   * Store verification, from the profile of an agent registered and not yet verified: the
   * identity with its KTP photo, its address, the photo with the KTP, the store's data, photo,
   * address (its point on the map, which the device's geocoder knows) and document are each sent;
   * "Kirim" then sends it all, and the verification screen opened again shows every row complete
   * and nothing left to send.
   */
  @Test
  @Config(shadows = {PlayServicesShadow.class, DevicePlayServicesShadow.class,
      DeviceGeocoderShadow.class})
  public void storeVerificationIsSentFromIdentityToStore() throws Exception {
    DeviceGeocoderShadow.knowPlace(-6.8849, 107.6131, "Jl. Dago No. 12", "Coblong, Bandung");
    kudo.mobile.backend.State.Agent registered = host.backend.state.addAgent("085612347788");
    registered.name = "Budi Santoso";
    registered.password = "Kenanga77";
    host.open(intent(kudo.mobile.app.onboarding.login.LoginActivity_.class));
    for (String step : ("type:activity_login_et_username=085612347788;click:login_bt_next;"
        + "type:login_et_password=Kenanga77;click:login_button").split(";")) {
      host.step(step);
    }
    String unverified = AppHost.describe(
        host.open(intent(kudo.mobile.app.onboarding.profile.ProfileSettingActivity_.class)));
    assertTrue(unverified, unverified.contains("Lengkapi data diri dan toko Anda untuk mulai berjualan."));
    String region = "click:shipping_province_sp;click:\"Jawa Barat\";click:shipping_city_sp;"
        + "click:\"Bandung\";click:shipping_district_sp;click:\"Coblong\";"
        + "click:shipping_subdistrict_sp;click:\"Dago\";";
    String photo = "allow;click:capture_button;";
    for (String step : ("click:profile_verify;click:onboarding_start_btn;click:store_instruction_btn;"
        + photo + "type:\"Nama lengkap sesuai KTP\"=Budi Santoso;"
        + "type:\"NIK (16 digit)\"=3171234567890001;click:store_agent_sex_sp;click:\"Pria\";"
        + "click:store_agent_birth_day_sp;click:\"05\";"
        + "click:store_personal_identity_submit_btn;type:\"Alamat (jalan, RT/RW)\"=Jl. Dago 10;"
        + region + "click:store_identity_address_submit_btn;click:store_instruction_btn;" + photo
        + "click:store_face_confirmation_btn;click:store_instruction_btn;"
        + "click:store_spinner_question;click:\"Ya\";click:store_data_type_sp;click:\"Warung\";"
        + "type:\"Nama toko\"=Warung Budi;click:store_data_submit_btn;click:store_data_photo_btn;"
        + "click:psdk_photo_guide_button;" + photo + "click:store_data_photo_submit_btn;"
        + "type:\"Alamat toko (jalan, RT/RW)\"=Jl. Dago 12;" + region + "click:\"Pilih di peta\";allow;"
        + "fix;click:confirmButton;click:\"OK\";click:store_address_submit_btn;click:store_evidance_btn;"
        + "click:\"Kamera\";" + photo + "click:store_evidance_submit_btn;back;click:\"Yakin\";"
        + "click:profile_verify;click:onboarding_submit_btn").split(";")) {
      if (step.equals("fix")) {
        phoneFix(-6.8849, 107.6131);
      } else {
        host.step(step);
      }
    }
    String sent = AppHost.describe(host.current());
    // The balance check's answer: OVO, not yet linked, is offered.
    assertTrue(sent, sent.contains("Data Anda sudah terkirim. Akun OVO Anda akan segera aktif."));
    for (String step : "back;click:\"Yakin\";click:profile_verify".split(";")) {
      host.step(step);
    }
    Activity verification = host.current();
    for (String row : new String[] {"identity_valid_iv", "identification_valid_iv", "store_valid_iv"}) {
      assertTrue(AppHost.describe(verification), AppHost.find(verification, row).isShown());
    }
    assertFalse(AppHost.find(verification, "store_confirmation_ll").isShown());
    // The profile, opened again, tells the agent the data waits for approval.
    String profile = AppHost.describe(
        host.open(intent(kudo.mobile.app.onboarding.profile.ProfileSettingActivity_.class)));
    assertTrue(profile, profile.contains("Data Anda sedang kami periksa. Mohon tunggu."));
  }

  /** A promo box, opened as the main menu's banner opens it, lists the shop's items; on a phone's
   *  screen both rows show under the header and a row's tap opens the item. */
  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void promoBoxListsItsItems() {
    Activity promo = host.open(intent(DetailPromoBoxActivity_.class)
        .putExtra("promoId", 702).putExtra("promoTitle", "Gratis Ongkir Produk Grosir"));
    AppHost.idle();
    android.widget.AdapterView<?> grid =
        (android.widget.AdapterView<?>) AppHost.find(promo, "promobox_product_listing_gv_grid");
    android.widget.ListAdapter items =
        ((android.widget.WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
    assertEquals(AppHost.describe(promo), 2, items.getCount());
    assertEquals("Beras Premium 5 kg",
        ((kudo.mobile.app.entity.onlineshop.OnlineShopItem) items.getItem(0)).getName());
    assertTrue(AppHost.find(promo, "btn_syarat").isShown());
    assertTrue(AppHost.describe(promo), AppHost.describe(promo).contains("Minyak Goreng 2 L"));
    assertTrue(host.step("click:\"Beras Premium 5 kg\"")
        instanceof kudo.mobile.app.product.online.OnlineProductDetailActivity_);
  }
}
