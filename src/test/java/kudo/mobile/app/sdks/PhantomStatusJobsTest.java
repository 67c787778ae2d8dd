package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.api.PhantomApiService;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusFoActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detail.StoreStatusDetailActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detailfo.StoreStatusFoDetailActivity_;
import kudo.mobile.sdk.phantom.onboarding.type.StoreTypeActivity_;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_;
import kudo.mobile.sdk.phantom.webkit.WebViewActivity_;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
import org.robolectric.annotation.Config;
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

  /**
   * A store sent for registration by the SDK's own requests, as the store form sends them: the KTP
   * photo, the owner, the store and its address, then the confirmation by the agent (the officer
   * foId of distributor 77, or none).
   */
  private void send(State.Agent agent, String storeName, String street, long foId)
      throws Exception {
    PhantomSdk.init(RuntimeEnvironment.getApplication());
    PhantomSdk.setToken(host.backend.state.openSession(agent));
    PhantomApiService api = PhantomSdk.getUserApi();
    String photo = data(api.uploadImage(RequestBody.create(MediaType.parse("image/jpeg"),
        new byte[] {-1, -40, -1, -39}))).getAsString();
    String owner = data(api.submitAgentRegistrationStep1(body("full_name", agent.name,
        "nik_number", "3273011201900001", "photo_ktp", photo, "store_type_id", "2",
        "phone_number", "085711112222",
        "registration_step", "1"))).getAsJsonObject().get("id").getAsString();
    String store = data(api.submitStoreRegistrationStep1(body("store_owner_id", owner,
        "store_name", storeName, "registration_step", "4"))).getAsJsonObject().get("id").getAsString();
    data(api.submitStoreRegistrationStep3(body("id", store, "store_owner_id", owner,
        "address", street, "post_code", "40115", "registration_step", "6")));
    data(api.submitConfirmation(body("store_owner_id", owner, "agent_id", agent.id,
        "full_name", agent.name, "proc_code", 1, "fo_id", foId, "distributor_id", 77)));
  }

  private static Map<String, Object> body(Object... pairs) {
    Map<String, Object> body = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      body.put((String) pairs[i], pairs[i + 1]);
    }
    return body;
  }

  /** The answer's data; a refusal fails the test. */
  private static JsonElement data(retrofit2.Call<ResponseBody> call) throws Exception {
    JsonObject answer = new JsonParser().parse(call.execute().body().string()).getAsJsonObject();
    assertEquals(answer.toString(), 1000, answer.get("code").getAsInt());
    return answer.get("data");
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
  @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the filter's buttons fit
  public void sentStoreDetailShowsItsRegistrationSteps() throws Exception {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    send(agent, "Toko Makmur", "Jl. Braga 12", 0);
    // A second owner's store of the same agent is taken and listed too.
    send(agent, "Konter Sinar", "Jl. Dago 88", 0);
    Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreStatusActivity_.class)
        .putExtra("nis", agent.id)
        .putExtra("authToken", host.backend.state.openSession(agent)));
    layOut(list);
    assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Konter Sinar"));
    // The owner's phone sent with the store, not the agent's.
    assertEquals("0857-1111-2222", text(list, "phone_label"));
    // "Saring status": the stores waiting for verification stay under "Menunggu verifikasi".
    host.step("click:\"Saring status\"");
    host.step("click:\"Keterangan\"");
    host.step("click:\"Menunggu verifikasi\"");
    host.step("click:\"Terapkan\"");
    // Opened again, the dialog keeps both chosen boxes checked, not only the first.
    host.step("click:\"Saring status\"");
    assertTrue(AppHost.describe(list),
        ((CompoundButton) AppHost.find(list, "\"Menunggu verifikasi\"")).isChecked());
    host.step("click:\"Terapkan\"");
    layOut(list);
    assertTrue(AppHost.describe(list), AppHost.describe(list).contains("Konter Sinar"));
    ((View) AppHost.find(list, "store_name_label").getParent()).performClick();

    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof StoreStatusDetailActivity_);
    layOut(detail);
    assertEquals(detail.getString(R.string.store_status_8), text(detail, "status_text"));
    String shown = AppHost.describe(detail);
    assertTrue(shown, shown.contains("Data pemilik dan KTP") && shown.contains("Pendaftaran dikirim")
        && shown.contains("Verifikasi toko") && shown.contains("Transaksi pertama"));
    // Toko Kelontong's third commission has its step too, so the steps add up to the type's.
    assertTrue(shown, shown.contains("Rp250,00"));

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
  public void officerListOpensTheStoreWithItsAddress() throws Exception {
    State state = host.backend.state;
    State.Agent owner = state.addAgent("081299990011");
    owner.name = "Siti Aminah";
    send(owner, "Warung Siti", "Jl. Braga 12", 501);
    State.Agent other = state.addAgent("081299990012");
    other.name = "Budi";
    send(other, "Toko Budi", "Jl. Asia Afrika 8", 502);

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
   * Field officer's store detail of a store without coordinates: the map button searches for the
   * store's whole street, an ampersand in it included.
   */
  @Test
  public void officerMapSearchesTheWholeStreetOfAStoreWithoutCoordinates() {
    State.Agent owner = host.backend.state.findAgent("081234567890");
    PhantomSdk.init(RuntimeEnvironment.getApplication());
    PhantomSdk.setToken(host.backend.state.openSession(owner));
    kudo.mobile.sdk.phantom.entity.StoreStatusList store =
        new kudo.mobile.sdk.phantom.entity.StoreStatusList();
    store.setStoreName("Toko Makmur");
    store.setOwnerName(owner.name);
    store.setPostCode("40115");
    store.setStoreStreet("Jl. Braga No. 12 & 14");
    Activity detail = host.open(StoreStatusFoDetailActivity_.intent(RuntimeEnvironment.getApplication())
        .withStoreStatus(Parcels.wrap(store)).withFoId(501L).withDistributorId(77L).get());
    AppHost.find(detail, "button_gps").performClick();
    Intent map = Shadows.shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, map.getAction());
    assertEquals("Jl. Braga No. 12 & 14", map.getData().getQueryParameter("q"));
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
    // Its loading dialog, hidden as soon as the welcome shows, doesn't stay over it.
    assertNull(((FragmentActivity) welcome).getSupportFragmentManager().findFragmentByTag("loading"));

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
    assertEquals("Bantuan", help.getStringExtra("pageTitle"));
    assertEquals(host.backend.base() + "/v3/Bantuan", help.getStringExtra("pageUrl"));
  }

  /**
   * Help page: the page itself loads in the web view; a link tapped on it, the first one too,
   * opens outside the screen (a custom tab, else the browser).
   */
  @Test
  public void helpPageLinkOpensOutsideTheScreen() {
    String page = host.backend.base() + "/v3/Bantuan";
    Activity web = host.open(WebViewActivity_.intentBuilder(RuntimeEnvironment.getApplication())
        .pageTitle("Bantuan").pageUrl(page).get());
    AppHost.idle();
    WebView webView = (WebView) AppHost.find(web, "web_view");
    assertNotNull("the page is fetched and loaded", Shadows.shadowOf(webView).getLastLoadData());
    // The web view reports the page as it loads it.
    WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, page, null);
    client.onPageFinished(webView, page);

    String link = host.backend.base() + "/v3/help";
    assertTrue(client.shouldOverrideUrlLoading(webView, link));
    Intent opened = Shadows.shadowOf(web).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(link, opened.getDataString());
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }
}
