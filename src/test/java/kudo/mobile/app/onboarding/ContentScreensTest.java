package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kudo.mobile.app.R;
import kudo.mobile.app.newsfeed.DetailNewsfeedActivity_;
import kudo.mobile.app.newsfeed.promo.PromoNewsActivity_;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.printer.BluetoothSetupActivity_;
import kudo.mobile.app.referralagent.ReferralAgentActivity_;
import kudo.mobile.app.referralservice.ReferralServiceActivity;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The onboarding part's content screens: the newsfeed and promo details, the referral forms, the
 * in-app web page, search and the printer setup.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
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

  /** As the promo list opens an item: the body is fetched again by the item's id. */
  @Test
  public void newsfeedDetailShowsTheFetchedMessage() {
    Activity detail = host.open(intent(DetailNewsfeedActivity_.class)
        .putExtra("promoId", "42")
        .putExtra("newsfeedId", 42)
        .putExtra("notifType", 1)
        .putExtra("textSubject", "Promo pulsa akhir pekan")
        .putExtra("pageTitle", "Promosi")
        .putExtra("messageDetail", "<p>lama</p>"));

    assertFalse(detail.isFinishing());
    assertEquals("Promosi", title(detail));
    assertEquals("Promo pulsa akhir pekan",
        String.valueOf(((TextView) AppHost.find(detail, "item_include_newsfeed_tv_subject")).getText()));
    WebView body = (WebView) AppHost.find(detail, "detail_newsfeed_wv_message");
    assertTrue(String.valueOf(Shadows.shadowOf(body).getLastLoadData()),
        Shadows.shadowOf(body).getLastLoadData().data.contains("Cashback 5%"));
  }

  /** The promotions list shows the backend's news items; one opens its detail. */
  @Test
  public void promoNewsListOpensAPromotion() {
    Activity promos = host.open(intent(PromoNewsActivity_.class));
    assertEquals(promos.getString(R.string.promosi_label), title(promos));
    String screen = AppHost.describe(promos);
    assertTrue(screen, screen.contains("Promo pulsa akhir pekan")
        && screen.contains("Gratis ongkir belanja grosir"));

    Activity detail = host.step("click:\"Gratis ongkir belanja grosir\"");
    assertTrue(AppHost.describe(detail), detail instanceof DetailNewsfeedActivity_);
  }

  /** The notifications tab shows Leanplum's inbox; with no message it says so. */
  @Test
  public void notificationsTabShowsTheEmptyInbox() {
    OnboardingDevice.signIn(host);
    Activity menu = host.step("click:\"Notifikasi\"");
    assertTrue(AppHost.describe(menu), AppHost.find(menu, "item_newsfeed_ll_empty").isShown());
    assertEquals(menu.getString(R.string.error_empty_newsfeed_notification),
        String.valueOf(((TextView) AppHost.find(menu, "item_newsfeed_tv_desc")).getText()));
  }

  /** The referral form page is built from the form's id and name, on the app module's host. */
  @Test
  public void referralServiceLoadsTheChosenForm() {
    Activity referral = host.open(intent(ReferralServiceActivity.class)
        .putExtra("id", 12)
        .putExtra("name", "Daftar BPJS"));
    assertEquals("Daftar BPJS", title(referral));
    WebView page = (WebView) AppHost.find(referral, "referral_web_view");
    String url = Shadows.shadowOf(page).getLastLoadedUrl();
    assertTrue(url, url.startsWith("https://127.0.0.1:") && url.contains("form-id=12")
        && url.contains("form-name=Daftar%20BPJS"));
    // No spinner stays over the page.
    assertFalse(referral.findViewById(R.id.referral_progress_bar).isShown());
  }

  /** Inviting other agents needs an account: a guest is sent to sign in first. */
  @Test
  public void referralAgentAsksAGuestToSignIn() {
    Activity next = host.open(intent(ReferralAgentActivity_.class));
    assertTrue(AppHost.describe(next), next instanceof LoginActivity_);
  }

  /** Signed in, the agent's own referral code and bonus are shown. */
  @Test
  public void referralAgentShowsTheAgentsCode() {
    OnboardingDevice.signIn(host);
    Activity referral = host.open(intent(ReferralAgentActivity_.class));
    String screen = AppHost.describe(referral);
    assertTrue(screen, screen.contains("\"AGEN1000\"") && screen.contains("Dapatkan bonus Rp10.000"));
    host.step("click:ll_referral_code");
    assertTrue(AppHost.describe(referral), AppHost.describe(referral).contains("Kode referal disalin."));
  }

  /**
   * Shared to WhatsApp, the referral's text names the agent's code and carries the short link of the
   * referral link with that code (the stand-in's short link leads back to its long one).
   */
  @Test
  public void referralAgentSharesTheLinkWithTheAgentsCode() throws Exception {
    OnboardingDevice.signIn(host);
    ResolveInfo whatsapp = new ResolveInfo();
    whatsapp.activityInfo = new ActivityInfo();
    whatsapp.activityInfo.packageName = "com.whatsapp";
    whatsapp.activityInfo.name = "com.whatsapp.Main";
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("com.whatsapp"), whatsapp);
    Activity referral = host.open(intent(ReferralAgentActivity_.class));
    host.step("click:iv_whatsapp");
    host.step("allow");
    Intent shared = Shadows.shadowOf(referral).getNextStartedActivity();
    assertEquals("com.whatsapp", shared.getPackage());
    String text = shared.getStringExtra(Intent.EXTRA_TEXT);
    try (InputStream in = new URL(text.substring(text.lastIndexOf(' ') + 1)).openStream()) {
      String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      assertTrue(text + "\n" + page, page.contains("/?ref=AGEN1000\""));
      assertTrue(text, text.contains("Daftar dengan kode AGEN1000 di "));
    }
  }

  /** Typing a product's name lists the backend's suggestions for it. */
  @Test
  public void searchSuggestsMatchingProducts() {
    Activity search = host.open(intent(SearchActivity_.class));
    host.step("type:actionbar_et_search_box=beras");
    android.support.v7.widget.RecyclerView list =
        (android.support.v7.widget.RecyclerView) AppHost.find(search, "autocomplete_rv_list");
    assertTrue(AppHost.describe(search), AppHost.describe(search).contains("Beras Premium 5 kg"));
    assertTrue(list.getAdapter().getItemCount() >= 2);
    assertTrue("the rows share the screen", list.getChildCount() >= 2);
    // The seller's suggestion lists that seller's items.
    host.step("type:actionbar_et_search_box=minyak");
    String listing = AppHost.describe(host.step("click:\"Penjual\""));
    assertTrue(listing, listing.contains("Minyak Goreng 2 L") && listing.contains("Rp31.500"));
    // A category's suggestion lists that category's items, also those its keyword does not name.
    host.step("back");
    host.open(intent(SearchActivity_.class));
    host.step("type:actionbar_et_search_box=minyak");
    listing = AppHost.describe(host.step("click:\"Kategori\""));
    assertTrue(listing, listing.contains("Beras Premium 25 kg"));
  }

  /** With no paired printer the setup asks to add one. */
  @Test
  public void printerSetupAsksToPairAPrinter() {
    Activity setup = host.open(intent(BluetoothSetupActivity_.class));
    assertEquals(setup.getString(R.string.bluetooth), title(setup));
    assertTrue(AppHost.describe(setup), AppHost.describe(setup).contains(
        setup.getString(R.string.bluetooth_paired_device_empty))
        || AppHost.describe(setup).contains(setup.getString(R.string.enable_bluetooth_dialog_nessage)));
  }
}
