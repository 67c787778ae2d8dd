package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import kudo.mobile.app.newsfeed.notification.NotificationDeeplinkLoadingActivity_;
import kudo.mobile.app.onboarding.profile.CustomerListActivity_;
import kudo.mobile.app.onboarding.profile.CustomerListDetailActivity_;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivity_;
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

/**
 * The onboarding part's account-bound screens: customers, sales performance, the attendance QR
 * code, store verification and promo boxes. Their data needs a signed-in session (the stored
 * token reads back empty here), so each is checked up to where the code stops it.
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

  private static String title(Activity activity) {
    return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
  }

  @Test
  public void customerListOffersTopTenAndAllCustomers() {
    Activity customers = host.open(intent(CustomerListActivity_.class));
    TabLayout tabs = (TabLayout) AppHost.find(customers, "customer_list_tl_menu_tab");
    assertEquals(2, tabs.getTabCount());
    assertFalse(customers.isFinishing());
  }

  @Test
  public void customerDetailOffersSmsAndCall() {
    Activity detail = host.open(intent(CustomerListDetailActivity_.class));
    assertTrue(AppHost.describe(detail), AppHost.find(detail, "action_sms").isEnabled());
    assertTrue(AppHost.find(detail, "action_phone").isEnabled());
  }

  @Test
  public void salesPerformanceShowsTheLevelBenefits() {
    Activity performance = host.open(intent(PerformanceTrackingActivity.class));
    assertFalse(performance.isFinishing());
    assertTrue(AppHost.describe(performance),
        AppHost.describe(performance).contains("benefit_tab_icon"));
  }

  /** The QR screen names the agent's Kudo ID under the name; the code itself needs a session. */
  @Test
  public void attendanceQrCodeOpensForTheAgent() {
    Activity qr = host.open(intent(QrCodeActivity_.class));
    String subtitle = String.valueOf(
        ((AppCompatActivity) qr).getSupportActionBar().getSubtitle());
    assertTrue(subtitle, subtitle.startsWith("ID "));
  }

  @Test
  public void storeVerificationInstructionShowsItsSteps() {
    Activity instruction = host.open(intent(InstructionActivity_.class));
    assertTrue(AppHost.find(instruction, "store_instruction_btn").isShown());
  }

  @Test
  public void promoBoxOffersItsTerms() {
    Activity promo = host.open(intent(DetailPromoBoxActivity_.class));
    assertTrue(AppHost.describe(promo), AppHost.find(promo, "btn_syarat") != null);
    assertFalse(promo.isFinishing());
  }

  /** A notification link the app does not know is not routed: the loading screen just closes. */
  @Test
  public void unknownNotificationLinkClosesTheLoadingScreen() {
    Activity loading = host.open(intent(NotificationDeeplinkLoadingActivity_.class)
        .setData(Uri.parse("https://example.test/somewhere")));
    assertTrue(loading.isFinishing());
  }
}
