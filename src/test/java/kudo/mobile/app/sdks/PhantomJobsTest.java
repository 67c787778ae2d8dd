package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.otp.StoreOtpActivity_;
import kudo.mobile.sdk.phantom.onboarding.phonenumber.StoreInputPhoneNumberActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusActivity_;
import kudo.mobile.sdk.phantom.onboarding.type.StoreTypeActivity_;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The phantom SDK's store onboarding, entered as the app enters it: the registration's tiered
 * step opens the store form by name on its review page with the agent's data and token.
 */
@RunWith(RobolectricTestRunner.class)
public class PhantomJobsTest {
  private AppHost host;

  /**
   * The SDK builds its API clients once per process, as on a device, so the stand-in keeps one
   * address for all of this class's tests.
   */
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
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The agent's data as the app's registration hands it to the store form. */
  private Intent storeForm(State.Agent agent) {
    OnboardingData data = new OnboardingData();
    data.setAgentId(agent.id);
    data.setPhoneNumberAgent(agent.phone);
    return new Intent().setClassName(RuntimeEnvironment.getApplication(),
            "kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_")
        .putExtra("step", 3)
        .putExtra("onboardingData", Parcels.wrap(data))
        .putExtra("accessToken", host.backend.state.openSession(agent));
  }

  /**
   * Store form, review page: it loads the agent's registration, and sending it registers the
   * store under the agent's name, then the success instruction opens.
   */
  @Test
  public void reviewPageSendsTheStoreRegistration() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    Activity form = host.open(storeForm(agent));
    assertTrue(AppHost.describe(form), form instanceof StorePhantomActivity_);

    AppHost.find(form, "confirmButton").performClick();
    AppHost.idle();

    Map<String, Object> registration = host.backend.state.storeRegistrations.get(agent.id);
    assertNotNull(AppHost.describe(form), registration);
    assertEquals(agent.name, registration.get("full_name"));
    assertEquals("2", registration.get("proc_code"));
    Intent next = Shadows.shadowOf(form).peekNextStartedActivity();
    assertEquals(StoreInstructionActivity_.class.getName(), next.getComponent().getClassName());
    assertEquals(4, next.getIntExtra("state", -1));
    assertTrue(form.isFinishing());

    Activity done = host.current();
    assertEquals(done.getString(kudo.mobile.sdk.phantom.R.string.instruction_finish_header_default),
        text(done, "instruction_finish_header"));
    host.step("click:instruction_action_button");
    assertTrue(done.isFinishing());

    // The store sent is then listed in the agent's store status.
    Activity list = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreStatusActivity_.class)
        .putExtra("nis", agent.id)
        .putExtra("authToken", host.backend.state.openSession(agent)));
    View screen = list.getWindow().getDecorView();
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280);
    String shown = AppHost.describe(list);
    assertTrue(shown, shown.contains("\"" + agent.name + "\""));
  }

  /**
   * Instruction screen: the introduction's button moves on to the KTP step's instructions, whose
   * button then opens the camera.
   */
  @Test
  public void introductionLeadsToTheKtpPhotoStep() {
    Activity intro = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreInstructionActivity_.class).putExtra("state", 0));
    assertEquals(intro.getString(kudo.mobile.sdk.phantom.R.string.instruction_intro_button),
        text(intro, "instruction_action_button"));

    AppHost.find(intro, "instruction_action_button").performClick();
    assertEquals(intro.getString(kudo.mobile.sdk.phantom.R.string.instruction_identity_status),
        text(intro, "instruction_step_status"));
    assertEquals(intro.getString(kudo.mobile.sdk.phantom.R.string.instruction_identity_button),
        text(intro, "instruction_action_button"));

    AppHost.find(intro, "instruction_action_button").performClick();
    Intent camera = Shadows.shadowOf(intro).peekNextStartedActivity();
    assertEquals("kudo.mobile.sdk.phantom.camera.CameraActivity_",
        camera.getComponent().getClassName());
  }

  /**
   * Store type (opened from the welcome screen with the agent's data): the types come from the
   * service with their commission; choosing one goes on to the phone number with that type.
   */
  @Test
  public void storeTypeChoiceGoesOnToThePhoneNumber() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    OnboardingData data = new OnboardingData();
    data.setNis(agent.id);
    Activity types = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreTypeActivity_.class)
        .putExtra("wrapOnboardingData", Parcels.wrap(data))
        .putExtra("authToken", host.backend.state.openSession(agent)));
    View screen = types.getWindow().getDecorView();
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280);
    String shown = AppHost.describe(types);
    assertTrue(shown, shown.contains("Warung") && shown.contains("Konter Pulsa"));

    ((View) AppHost.find(types, "\"Toko Kelontong\"").getParent().getParent()).performClick();
    Intent next = Shadows.shadowOf(types).peekNextStartedActivity();
    assertEquals(StoreInputPhoneNumberActivity_.class.getName(), next.getComponent().getClassName());
    OnboardingData chosen = Parcels.unwrap(next.getParcelableExtra("wrapOnboardingData"));
    assertEquals(2, chosen.getStoreType());
    assertEquals(agent.id, chosen.getNis());
    assertTrue(types.isFinishing());
  }

  /**
   * Phone number: a number typed with its leading 0 is refused; a new number, once confirmed, is
   * checked with the service and goes on to the OTP screen with the country code.
   */
  @Test
  public void newPhoneNumberGoesOnToTheOtp() {
    OnboardingData data = new OnboardingData();
    data.setStoreType(2);
    Activity phone = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreInputPhoneNumberActivity_.class).putExtra("wrapOnboardingData", Parcels.wrap(data)));

    host.step("type:phone_edit_text=081299990003");
    host.step("click:submit_button");
    assertEquals(phone.getString(kudo.mobile.sdk.phantom.R.string.error_invalid_phone_number),
        String.valueOf(((TextInputLayout) AppHost.find(phone, "input_layout")).getError()));

    host.step("type:phone_edit_text=81299990003");
    host.step("click:submit_button");
    AlertDialog confirm = (AlertDialog) ((DialogFragment) ((FragmentActivity) phone)
        .getSupportFragmentManager().findFragmentByTag("confirmation")).getDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.idle();

    Intent otp = Shadows.shadowOf(phone).peekNextStartedActivity();
    assertNotNull(AppHost.describe(phone), otp);
    assertEquals(StoreOtpActivity_.class.getName(), otp.getComponent().getClassName());
    assertEquals("+6281299990003", otp.getStringExtra("phoneNumber").replace(" ", ""));
    assertTrue(phone.isFinishing());
  }

  /**
   * OTP: the screen has the code sent to the phone; a wrong code is refused, the one the agent
   * received opens the store onboarding's introduction with the agent's phone number.
   */
  @Test
  public void otpCodeFromTheSmsOpensTheIntroduction() {
    OnboardingData data = new OnboardingData();
    data.setStoreType(2);
    Activity otp = host.open(new Intent(RuntimeEnvironment.getApplication(), StoreOtpActivity_.class)
        .putExtra("phoneNumber", "+6281299990004")
        .putExtra("wrapOnboardingData", Parcels.wrap(data)));
    String code = host.backend.state.storeOtps.get("081299990004");
    assertNotNull(AppHost.describe(otp), code);

    host.step("type:edittext_activity_otp=" + (code.equals("0000") ? "1111" : "0000"));
    host.step("click:button_activity_otp");
    assertNull(Shadows.shadowOf(otp).peekNextStartedActivity());
    assertFalse(otp.isFinishing());

    host.step("type:edittext_activity_otp=" + code);
    AppHost.find(otp, "button_activity_otp").performClick();
    AppHost.idle();
    Intent intro = Shadows.shadowOf(otp).peekNextStartedActivity();
    assertNotNull(AppHost.describe(otp), intro);
    assertEquals(StoreInstructionActivity_.class.getName(), intro.getComponent().getClassName());
    assertEquals(0, intro.getIntExtra("state", -1));
    OnboardingData next = Parcels.unwrap(intro.getParcelableExtra("wrapOnboardingData"));
    assertEquals("081299990004", next.getPhoneNumberAgent());
    assertTrue(otp.isFinishing());
  }

  /**
   * OTP: the minute's countdown ends while the help page is over the screen; back on the screen,
   * the resend link shows, so a new code can be asked for.
   */
  @Test
  public void countdownEndedWhileAwayShowsTheResendLink() {
    OnboardingData data = new OnboardingData();
    data.setStoreType(2);
    Activity otp = host.open(new Intent(RuntimeEnvironment.getApplication(), StoreOtpActivity_.class)
        .putExtra("phoneNumber", "+6281299990005")
        .putExtra("wrapOnboardingData", Parcels.wrap(data)));
    host.step("click:textview_activity_otp_help");
    assertNotSame(otp, host.current());

    ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    host.step("back");
    assertSame(otp, host.current());
    assertEquals(View.VISIBLE, AppHost.find(otp, "textview_activity_otp_resend").getVisibility());
  }

  /**
   * Help page: a page whose server sends it without a content type is still handed to the web
   * view.
   */
  @Test
  public void helpPageWithoutContentTypeIsShown() throws Exception {
    byte[] page = "<html><body><h1>Bantuan</h1></body></html>".getBytes(StandardCharsets.UTF_8);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/bantuan", exchange -> {
      exchange.sendResponseHeaders(200, page.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(page);
      }
    });
    server.start();
    try {
      Activity web = host.open(WebViewActivity_.intentBuilder(RuntimeEnvironment.getApplication())
          .pageTitle("Bantuan")
          .pageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/bantuan")
          .get());
      AppHost.idle();
      WebView webView = (WebView) AppHost.find(web, "web_view");
      assertNotNull(AppHost.describe(web), Shadows.shadowOf(webView).getLastLoadData());
    } finally {
      server.stop(0);
    }
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }
}
