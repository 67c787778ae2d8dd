package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import kudo.mobile.app.newsfeed.notification.NotificationDeeplinkLoadingActivity_;
import kudo.mobile.app.onboarding.profile.CustomerListActivity_;
import kudo.mobile.app.onboarding.settings.QrCodeActivity_;
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

  /** Signed in, the agent's customers are listed and counted. */
  @Test
  public void customerListShowsTheAgentsCustomers() {
    OnboardingDevice.signIn(host);
    Activity customers = host.open(intent(CustomerListActivity_.class));
    String screen = AppHost.describe(customers);
    assertTrue(screen, screen.contains("Siti Aminah") && screen.contains("3 Pelanggan"));
    assertTrue(screen, screen.contains("0813 1111 2222"));
  }

  /** Signed in, the agent's sales are shown against the target of the next level. */
  @Test
  public void salesPerformanceShowsSalesAgainstTheTarget() {
    OnboardingDevice.signIn(host);
    Activity performance = host.open(intent(PerformanceTrackingActivity.class));
    String screen = AppHost.describe(performance);
    assertTrue(screen, screen.contains("Rp1.000.000") && screen.contains("menjadi level Silver"));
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

  /** Store verification: the KTP photo taken, the identity form has it uploaded. */
  @Test
  public void storeVerificationTakesTheKtpPhotoIntoTheIdentityForm() {
    OnboardingDevice.signIn(host);
    host.open(intent(kudo.mobile.app.onboarding.profile.ProfileSettingActivity_.class));
    for (String step : ("click:profile_verify;click:onboarding_start_btn;"
        + "click:store_instruction_btn;allow;click:capture_button").split(";")) {
      host.step(step);
    }
    Activity form = host.current();
    assertTrue(AppHost.describe(form), AppHost.find(form, "store_agent_nik_il").isShown());
    assertTrue(AppHost.find(form, "store_personal_identity_submit_btn").isEnabled());
  }

  /** A promo box, opened as the main menu's banner opens it, lists the shop's items. */
  @Test
  public void promoBoxListsItsItems() {
    Activity promo = host.open(intent(DetailPromoBoxActivity_.class)
        .putExtra("promoId", 702).putExtra("promoTitle", "Gratis Ongkir Produk Grosir"));
    AppHost.idle();
    android.widget.AdapterView<?> grid =
        (android.widget.AdapterView<?>) AppHost.find(promo, "promobox_product_listing_gv_grid");
    android.widget.ListAdapter items =
        ((android.widget.WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
    assertTrue(AppHost.describe(promo), items.getCount() >= 2);
    assertEquals("Beras Premium 5 kg",
        ((kudo.mobile.app.entity.onlineshop.OnlineShopItem) items.getItem(0)).getName());
    assertTrue(AppHost.find(promo, "btn_syarat").isShown());
  }

  /** A notification link the app does not know is not routed: the loading screen just closes. */
  @Test
  public void unknownNotificationLinkClosesTheLoadingScreen() {
    Activity loading = host.open(intent(NotificationDeeplinkLoadingActivity_.class)
        .setData(Uri.parse("https://example.test/somewhere")));
    assertTrue(loading.isFinishing());
  }
}
