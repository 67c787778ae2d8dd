package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.sdk.dss.Dss;
import kudo.mobile.sdk.dss.onboarding.ShortFormRegistrationActivity;
import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListActivity;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The in-house SDKs' jobs, entered through the SDK's own entry points as its host app calls them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SdksJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Driver sign-up from the app's Grab driver page, signed in: city, service type, the driver's
   * data, "Daftar" sends it and opens the driver's code; the ongoing list then shows it.
   */
  @Test
  public void driverSignUpIsSentAndListedAsOngoing() {
    Activity grab = openGrabDriverPage();
    Activity form = host.step("click:grab_onboarding_tv_registration_partner_grab");
    assertTrue(AppHost.describe(form), form instanceof ShortFormRegistrationActivity);
    pickCity(form, "Bandung");
    host.step("click:button");
    host.step("click:options_second_layout");
    host.step("click:options_divider");
    host.step("type:dss_first_name_edit=Budi");
    host.step("type:dss_last_name_edit=Santoso");
    host.step("type:dss_phone_edit=081299990001");
    host.step("type:dss_email_edit=budi.santoso");
    Activity otp = host.step("click:\"Daftar\"");
    assertTrue(AppHost.describe(otp), otp instanceof VerificationOtpActivity);
    Map<String, Object> sent = host.backend.state.driverSubmissions.get(0);
    assertEquals("Budi", sent.get("firstName"));
    assertEquals("GB", sent.get("serviceType"));
    // "Ya" to the OTP's leave question leaves it.
    host.step("back");
    host.step("click:\"Ya\"");
    assertTrue(otp.isFinishing());

    AppHost.find(grab, "grab_onboarding_tv_continue_registration").performClick();
    Activity list = host.current();
    layOut(list);
    String shown = AppHost.describe(list);
    assertTrue(shown, list instanceof OngoingSubmissionListActivity);
    assertTrue(shown, shown.contains("Budi Santoso") && shown.contains("081299990001"));
  }

  /** An agent who has sent no sign-up sees the ongoing list's empty state. */
  @Test
  public void ongoingListWithoutSignUpsSaysSo() {
    Activity grab = openGrabDriverPage();
    Activity list = host.step("click:grab_onboarding_tv_continue_registration");
    assertTrue(AppHost.describe(list), list instanceof OngoingSubmissionListActivity);
    assertEquals(View.VISIBLE, AppHost.find(list, "\"Belum ada pendaftaran\"").getVisibility());
  }

  /** The app's Grab driver page, as the seeded agent signed in through the login screens. */
  private Activity openGrabDriverPage() {
    Application app = RuntimeEnvironment.getApplication();
    host.open(new Intent().setClassName(app, "kudo.mobile.app.onboarding.login.LoginActivity_"));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
    return host.step("click:\"Pendaftaran Pengemudi\"");
  }

  /** Back on the city step with no city chosen leaves the form at once, without the exit dialog. */
  @Test
  public void backOnTheCityStepWithoutACityLeavesAtOnce() {
    Activity menu = host.launch();
    Dss.startShortFormRegistration(menu, "dss-token");
    Activity screen = host.current();
    assertFalse(screen.isFinishing());
    host.step("back");
    assertTrue(screen.isFinishing());
  }

  /**
   * City step: the city list comes from the service; picking a city fills the step and, as the
   * city runs Grab services, lets the driver go on.
   */
  @Test
  public void cityListPicksTheCityForTheShortForm() {
    Activity form = openShortForm();
    Activity list = pickCity(form, "Bandung");
    assertTrue(list.isFinishing());
    assertEquals("Bandung", ((TextView) AppHost.find(form, "edit_text")).getText().toString());
    assertTrue(AppHost.find(form, "button").isEnabled());
  }

  /** A city where Grab runs no service can be picked but the driver can't go on from it. */
  @Test
  public void cityWithoutServicesStopsTheShortForm() {
    Activity form = openShortForm();
    pickCity(form, "Ambon");
    assertEquals("Ambon", ((TextView) AppHost.find(form, "edit_text")).getText().toString());
    assertFalse(AppHost.find(form, "button").isEnabled());
  }

  private Activity openShortForm() {
    Activity menu = host.launch();
    Dss.startShortFormRegistration(menu, session());
    return host.current();
  }

  /**
   * Opens the city list from the city step, taps the city, and hands the list's answer back to the
   * step as the system does.
   */
  private Activity pickCity(Activity form, String name) {
    Activity list = host.step("click:edit_text");
    assertTrue(AppHost.describe(list), list instanceof ListCitySelectionActivity);
    layOut(list);
    ((View) AppHost.find(list, "\"" + name + "\"").getParent()).performClick();
    ShadowActivity shadow = Shadows.shadowOf(list);
    Shadows.shadowOf(form).receiveResult(new Intent(form, ListCitySelectionActivity.class),
        shadow.getResultCode(), shadow.getResultIntent());
    AppHost.idle();
    return list;
  }

  /**
   * Ongoing sign-ups: the agent sees their own open sign-ups; a lead still open goes to the
   * driver's phone verification, where a wrong code is refused and the driver's code qualifies it.
   */
  @Test
  public void openSignUpIsVerifiedWithTheDriversCode() {
    Map<String, Object> lead = signUp("agen@toko.test", "Budi", "Santoso", "081299990001");
    signUp("lain@toko.test", "Joko", "Susilo", "081299990002");
    Activity menu = host.launch();
    Dss.startOngoingSubmissionList(menu, session());
    Activity list = host.current();
    layOut(list);
    String shown = AppHost.describe(list);
    assertTrue(shown, list instanceof OngoingSubmissionListActivity);
    assertTrue(shown, shown.contains("Budi Santoso"));
    assertFalse(shown, shown.contains("Joko"));

    ((RecyclerView) AppHost.find(list, "ongoingList")).getChildAt(0).performClick();
    Activity otp = host.current();
    assertTrue(AppHost.describe(otp), otp instanceof VerificationOtpActivity);
    enterCode(otp, "0000");
    assertEquals("LeadOpen", lead.get("state"));
    assertEquals("", ((TextView) AppHost.find(otp, "otp_edit")).getText().toString());

    enterCode(otp, (String) lead.get("otp"));
    assertEquals("LeadQualified", lead.get("state"));
    Intent next = Shadows.shadowOf(otp).peekNextStartedActivity();
    assertEquals(LongFormMenuActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(lead.get("submissionID"), next.getStringExtra("extra_submission_id"));
  }

  /** A driver's open sign-up, as the short form's sign-up leaves it in the stand-in. */
  private Map<String, Object> signUp(String agent, String first, String last, String phone) {
    Map<String, Object> submission = new LinkedHashMap<>();
    submission.put("submissionID", "SUB-" + host.backend.state.nextId());
    submission.put("agent", agent);
    submission.put("firstName", first);
    submission.put("lastName", last);
    submission.put("phoneNumber", phone);
    submission.put("serviceType", "GRABBIKE");
    submission.put("state", "LeadOpen");
    submission.put("at", "2026-12-01");
    submission.put("otp", phone.substring(phone.length() - 4));
    host.backend.state.driverSubmissions.add(submission);
    return submission;
  }

  /** The signed-in agent's session, which the app hands the SDK as its agent token. */
  private String session() {
    return host.backend.state.openSession(host.backend.state.findAgent("081234567890"));
  }

  private static void enterCode(Activity otp, String code) {
    ((TextView) AppHost.find(otp, "otp_edit")).setText(code);
    AppHost.find(otp, "otp_submit_button").performClick();
    AppHost.idle();
  }

  /** Lays the screen out as the device's next frame would, so the list has its rows. */
  private static void layOut(Activity activity) {
    View screen = activity.getWindow().getDecorView();
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280);
  }
}
