package kudo.mobile.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.base.MaintenanceActivity_;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerMockingActivity;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerSwitchingActivity;
import kudo.mobile.app.start.AppHost;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import retrofit2.Response;

/**
 * The core part's screens (runtime server settings, maintenance, the wallet's and Grab's web
 * pages) and the REST rule the app rests on: a module's requests go to the host saved for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
  private AppHost host;
  private Context context;
  private String savedHost;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
    savedHost = new RuntimeServerPreferences(context).getString("app", null);
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The module screen shows each module with the host the resolver gives it, and checks edits. */
  @Test
  public void mockingScreenShowsTheSavedModuleHostAndRejectsABadOne() {
    Activity activity = host.open(new Intent(context, RuntimeServerMockingActivity.class));
    RecyclerView modules = (RecyclerView) AppHost.find(activity, "rvModules");
    View app = null;
    for (int i = 0; i < modules.getChildCount(); i++) {
      View row = modules.getChildAt(i);
      if ("APP".contentEquals(((TextView) row.findViewById(id("tvModule"))).getText())) {
        app = row;
      }
    }
    assertNotNull(AppHost.describe(activity), app);
    EditText hostInput = (EditText) app.findViewById(id("etHost"));
    assertEquals(savedHost, hostInput.getText().toString());
    assertEquals("https://", ((TextView) app.findViewById(id("tvScheme"))).getText().toString());

    View save = AppHost.find(activity, "btnOk");
    hostInput.setText("bad host");
    assertFalse(save.isEnabled());
    hostInput.setText("127.0.0.1:8443");
    assertTrue(save.isEnabled());

    host.step("click:btnOk");
    assertTrue(activity.isFinishing());
  }

  /** The environment screen preselects production for a build without a saved choice. */
  @Test
  public void switchingScreenPreselectsProductionAndKeepsTheModuleHosts() {
    Activity activity = host.open(new Intent(context, RuntimeServerSwitchingActivity.class));
    assertTrue(((RadioButton) AppHost.find(activity, "radioEnvProduction")).isChecked());
    assertFalse(((RadioButton) AppHost.find(activity, "radioEnvStaging")).isChecked());

    host.step("click:radioEnvStaging");
    host.step("click:btnOk");
    // This build's configuration stores no environment, so the saved module host stays in force.
    assertEquals(savedHost, new RuntimeServerPreferences(context).getString("app", null));
    assertEquals("default", new RuntimeServerPreferences(context).getEnvironment());

    host.step("click:btnCancel");
    assertTrue(activity.isFinishing());
  }

  /** KudoApi's guest login reaches the stand-in at the host saved for the APP module. */
  @Test
  public void guestLoginGoesToTheSavedHost() throws Exception {
    KudoMobileApplication app = (KudoMobileApplication) context;
    Response<ResponseBody> response = app.getKudoApi().loginAsGuest("core-device").execute();
    assertTrue(response.isSuccessful());
    String body = response.body().string();
    assertTrue(body, body.contains("\"code\":1000"));
    assertNotNull(host.backend.state.findAgent("guest-core-device"));
    assertTrue(body, body.contains("\"token\""));
  }

  /** The maintenance screen shows the end time from its extras; Close leaves it. */
  /** The full-screen image page, as a product picture's tap opens it, has only its own toolbar. */
  @Test
  public void fullScreenImageHasNoWindowActionBar() {
    Activity activity = host.open(kudo.mobile.app.base.FullScreenImageActivity_.intent(context)
        .imageUrls(new String[] {""}).name("Beras").get());
    assertNull(((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar());
  }

  @Test
  public void maintenanceShowsTheEndTime() {
    Activity activity = host.open(MaintenanceActivity_.intent(context).setTime("22:00").setEta(true).get());
    TextView message = (TextView) AppHost.find(activity, "tv_msg_maintenance");
    assertEquals(activity.getString(kudo.mobile.app.R.string.maintenance_msg_eta_screen, "22:00"),
        message.getText().toString());
    host.step("click:btn_close");
    assertTrue(activity.isFinishing());
  }

  /** The wallet's web pages open in the OVO web screen, which fetches the page the navigator names. */
  @Test
  public void walletUrlOpensTheOvoWebScreen() {
    Activity menu = host.launch();
    ((KudoMobileApplication) menu.getApplication())
        .openWalletUrl(menu, "https://" + savedHost + "/pages/ovo-help");
    Activity activity = host.current();
    assertTrue(AppHost.describe(activity), activity instanceof kudo.mobile.app.base.OvoWebViewActivity);
    WebView webView = findWebView(activity.getWindow().getDecorView());
    AppHost.idle();
    String page = new String(Base64.getDecoder().decode(
        Shadows.shadowOf(webView).getLastLoadData().data), StandardCharsets.UTF_8);
    assertTrue(page, page.contains("\"page\":\"ovo-help\""));
  }

  /** The registration page loads in place, and its thank-you page ends the screen. */
  @Test
  public void grabRegistrationPageEndsOnTheThankYouPage() {
    Activity activity = host.open(new Intent(context,
        kudo.mobile.app.base.WebViewGrabRegistrationActivity_.class)
        .putExtra("pageUrl", "https://" + savedHost + "/pages/registration"));
    WebView webView = findWebView(activity.getWindow().getDecorView());
    android.webkit.WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
    assertFalse(client.shouldOverrideUrlLoading(webView, "https://127.0.0.1/otp?step=1"));
    assertFalse(activity.isFinishing());
    client.shouldOverrideUrlLoading(webView, "https://127.0.0.1/thank-you");
    // The status post runs on a background thread three seconds later.
    for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
      AppHost.idle();
    }
    assertTrue(activity.isFinishing());
  }

  private int id(String name) {
    return context.getResources().getIdentifier(name, "id", context.getPackageName());
  }

  private static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        WebView found = findWebView(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
