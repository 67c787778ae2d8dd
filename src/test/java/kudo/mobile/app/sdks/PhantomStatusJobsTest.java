package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusFoActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detail.StoreStatusDetailActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detailfo.StoreStatusFoDetailActivity_;
import kudo.mobile.sdk.phantom.onboarding.type.StoreTypeActivity_;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_;
import kudo.mobile.sdk.phantom.webkit.WebViewActivity_;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The phantom SDK's store status screens (the agent's store detail, the field officer's list and
 * detail), its welcome screen as the app opens it, and its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PhantomStatusJobsTest {
  private AppHost host;

  /** The SDK builds its API clients once per process: one backend address for the class. */
  @BeforeClass
  public static void fixBackendPort() throws Exception {
    try (ServerSocket free = new ServerSocket(0)) {
      System.setProperty("backend.port", String.valueOf(free.getLocalPort()));
    }
  }

  @AfterClass
  public static void releaseBackendPort() {
    System.clearProperty("backend.port");
  }

  @Before
  public void start() throws Exception {
    PhantomProcess.restart();
    host = new AppHost().start();
  }

  @After
  public void stop() throws Exception {
    host.stop();
    PhantomProcess.restart();
  }

  /** A store registration as the form's confirmation records it. */
  private Map<String, Object> register(State.Agent owner, String storeName) {
    Map<String, Object> registration = new LinkedHashMap<>();
    registration.put("full_name", owner.name);
    registration.put("store_name", storeName);
    registration.put("status", "WAITING_VERIFICATION");
    host.backend.state.storeRegistrations.put(owner.id, registration);
    return registration;
  }

  /** Lays the screen out at phone size, so that lists bind their rows. */
  private static void layOut(Activity activity) {
    View screen = activity.getWindow().getDecorView();
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280);
  }

  /**
   * Store status detail (tapped in the agent's status list): the sent store's status and the
   * steps of its registration, done or waiting; a step opens to its description.
   */
  @Test
  public void sentStoreDetailShowsItsRegistrationSteps() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    register(agent, "Toko Makmur");
    Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreStatusActivity_.class)
        .putExtra("nis", agent.id)
        .putExtra("authToken", host.backend.state.openSession(agent)));
    layOut(list);
    ((View) AppHost.find(list, "store_name_label").getParent()).performClick();

    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof StoreStatusDetailActivity_);
    layOut(detail);
    assertEquals(detail.getString(R.string.store_status_8), text(detail, "status_text"));
    String shown = AppHost.describe(detail);
    assertTrue(shown, shown.contains("Data pemilik dan KTP") && shown.contains("Pendaftaran dikirim")
        && shown.contains("Verifikasi toko") && shown.contains("Transaksi pertama"));

    View verification = (View) AppHost.find(detail, "\"Verifikasi toko\"").getParent().getParent();
    View description = verification.findViewById(R.id.layout_details);
    assertEquals(View.GONE, description.getVisibility());
    verification.performClick();
    assertEquals(View.VISIBLE, description.getVisibility());
    assertEquals("Menunggu verifikasi",
        ((TextView) verification.findViewById(R.id.text_description)).getText().toString());
  }

  /**
   * Field officer's status list: the stores the officer registered for the distributor (not
   * another officer's); tapping one opens its detail with the store's full address.
   */
  @Test
  public void officerListOpensTheStoreWithItsAddress() {
    State state = host.backend.state;
    State.Agent owner = state.addAgent("081299990011");
    owner.name = "Siti Aminah";
    Map<String, Object> mine = register(owner, "Warung Siti");
    mine.put("fo_id", "501");
    mine.put("distributor_id", "77");
    mine.put("post_code", "40115");
    mine.put("store_street", "Jl. Braga 12");
    State.Agent other = state.addAgent("081299990012");
    other.name = "Budi";
    register(other, "Toko Budi").put("fo_id", "502");

    Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreStatusFoActivity_.class)
        .putExtra("foId", 501L)
        .putExtra("distributorId", 77L)
        .putExtra("authToken", state.openSession(owner)));
    layOut(list);
    String shown = AppHost.describe(list);
    assertTrue(shown, shown.contains("Warung Siti") && !shown.contains("Toko Budi"));
    assertEquals("Siti Aminah", text(list, "owner_name_label"));

    ((View) AppHost.find(list, "store_name_label").getParent()).performClick();
    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof StoreStatusFoDetailActivity_);
    assertEquals(501L, detail.getIntent().getLongExtra("foId", 0));
    assertEquals("Warung Siti", text(detail, "store_name"));
    assertEquals("Siti Aminah", text(detail, "owner_name"));
    assertEquals("Jl. Braga 12, Sumur Bandung, Kota Bandung 40115", text(detail, "store_address"));
  }

  /** Field officer's store detail: an address the service can't find closes the screen. */
  @Test
  public void officerDetailWithUnknownAddressCloses() {
    State.Agent owner = host.backend.state.findAgent("081234567890");
    // The officer's list, which opens this screen, has handed the SDK the app and the token.
    PhantomSdk.init(RuntimeEnvironment.getApplication());
    PhantomSdk.setToken(host.backend.state.openSession(owner));
    kudo.mobile.sdk.phantom.entity.StoreStatusList store =
        new kudo.mobile.sdk.phantom.entity.StoreStatusList();
    store.setStoreName("Toko Makmur");
    store.setOwnerName(owner.name);
    store.setPostCode("99999");
    store.setStoreStreet("Jl. Entah");
    Activity detail = host.open(StoreStatusFoDetailActivity_.intent(RuntimeEnvironment.getApplication())
        .withStoreStatus(Parcels.wrap(store)).withFoId(501L).withDistributorId(77L).get());
    assertTrue(detail.isFinishing());
    assertEquals(detail.getString(R.string.NOT_FOUND_MESSAGE), ShadowToast.getTextOfLatestToast());
  }

  /**
   * Welcome screen, opened from the main menu drawer's "Toko Saya" as the signed-in agent: its
   * buttons start the onboarding with the store type, open the agent's store status and the help
   * page.
   */
  @Test
  public void welcomeScreenLeadsToOnboardingStatusAndHelp() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    host.launch();
    for (int i = 0; i < 4; i++) {
      host.step("click:btn_next_kudo_tutorial_kudo_new");
    }
    host.step("click:\"Menu navigasi\"");
    host.step("click:\"Masuk\"");
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
    Activity menu = host.step("click:\"Menu navigasi\"");
    // The drawer's row around its label.
    ((View) AppHost.find(menu, "\"Toko Saya\"").getParent()).performClick();
    Activity welcome = host.current();
    assertTrue(AppHost.describe(welcome), welcome instanceof StoreWelcomeScreenActivity_);

    AppHost.find(welcome, "welcome_primary_button").performClick();
    Intent types = Shadows.shadowOf(welcome).getNextStartedActivity();
    assertEquals(StoreTypeActivity_.class.getName(), types.getComponent().getClassName());
    OnboardingData data = Parcels.unwrap(types.getParcelableExtra("wrapOnboardingData"));
    assertEquals(agent.id, data.getNis());

    AppHost.find(welcome, "welcome_secondary_button").performClick();
    Intent status = Shadows.shadowOf(welcome).getNextStartedActivity();
    assertEquals(StoreStatusActivity_.class.getName(), status.getComponent().getClassName());
    assertEquals(agent.id, status.getLongExtra("nis", 0));

    AppHost.find(welcome, "welcome_help_button").performClick();
    Intent help = Shadows.shadowOf(welcome).getNextStartedActivity();
    assertEquals(WebViewActivity_.class.getName(), help.getComponent().getClassName());
    assertEquals(welcome.getString(R.string.help_page), help.getStringExtra("pageTitle"));
    assertTrue(help.getStringExtra("pageUrl"), help.getStringExtra("pageUrl").endsWith("/help"));
  }

  /** Web view (the help page): the page is fetched and shown under the given title. */
  @Test
  public void webViewShowsTheFetchedPage() {
    Activity web = host.open(WebViewActivity_.intentBuilder(RuntimeEnvironment.getApplication())
        .pageTitle("Bantuan")
        .pageUrl("https://127.0.0.1:" + System.getProperty("backend.port") + "/help")
        .get());
    for (int i = 0; i < 5
        && Shadows.shadowOf((WebView) AppHost.find(web, "web_view")).getLastLoadData() == null; i++) {
      AppHost.idle();
    }
    assertNotNull(Shadows.shadowOf((WebView) AppHost.find(web, "web_view")).getLastLoadData());
    String page = Shadows.shadowOf((WebView) AppHost.find(web, "web_view")).getLastLoadData().data;
    assertTrue(page, page.contains("Bantuan pendaftaran toko"));
    assertEquals("Bantuan", String.valueOf(((android.support.v7.app.AppCompatActivity) web)
        .getSupportActionBar().getTitle()));
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }
}
