/*
 * Drives the sign-in, registration and forgotten-password flows as a user would, through an
 * AppHost whose backend state the assertions read afterwards. Each step is a string such as
 * "type:id=value" or "click:id" (or a quoted visible text) that host.step performs, returning the
 * activity then in front. openPasswordScreen is the shared opening: it types the seeded agent's
 * phone number and checks that the password screen follows, so three tests start from there. Every
 * test gets a fresh host from start() and ends it in stop().
 */
package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TextInputLayout;


import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.login.ForgotPasswordActivity_;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.onboarding.login.extend.LoginExtendActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The onboarding part's jobs: signing in on the login screen (as the main menu's login button
 * opens it), phone number first, then the password.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** From the main menu to the password screen: the phone number is checked with the backend. */
  private Activity openPasswordScreen() {
    Activity login = host.open(new android.content.Intent(
        org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity_.class));
    // Passing the screen's description as the message shows what was actually on screen when the
    // type check fails.
    assertTrue(AppHost.describe(login), login instanceof LoginActivity_);
    host.step("type:activity_login_et_username=081234567890");
    // Next sends the number to the backend; a known number leads to LoginExtendActivity_, the
    // password step.
    Activity extend = host.step("click:login_bt_next");
    assertTrue(AppHost.describe(extend), extend instanceof LoginExtendActivity_);
    return extend;
  }

  @Test
  public void seededAgentSignsInWithPhoneAndPassword() {
    Activity extend = openPasswordScreen();
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");

    assertTrue("the password screen closes", extend.isFinishing());
    // The agent is looked up in the backend's seeded state, so the expected id comes from the same
    // record the login matched.
    State.Agent agent = host.backend.state.findAgent("081234567890");
    assertEquals("the app keeps the signed-in agent's id", String.valueOf(agent.id),
        KudoMobileApplication_.cancelNotifications().getSettingsStore().getAgentId().get());
    // The exact result code the password screen finishes with is checked, not just that it
    // finished.
    assertEquals("the screen reports a login", 27, Shadows.shadowOf(extend).getResultCode());
  }

  @Test
  public void wrongPasswordShowsTheLoginError() {
    Activity extend = openPasswordScreen();
    host.step("type:login_et_password=salah999");
    host.step("click:login_button");

    // A refused password leaves the screen open, and the error is shown on the password field's
    // layout rather than in a dialog.
    assertTrue(!extend.isFinishing());
    TextInputLayout passwordLayout = (TextInputLayout) AppHost.find(extend, "login_form_password");
    assertEquals(extend.getString(R.string.login_fail_message),
        String.valueOf(passwordLayout.getError()));
  }

  /**
   * A new phone number registers: the code sent by SMS is asked for; a wrong one is told as wrong
   * (not as a lost connection), the right one opens the data form.
   */
  @Test
  public void newPhoneNumberPassesTheOtpToTheDataForm() throws Exception {
    host.open(new android.content.Intent(
        org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity_.class));
    host.step("type:activity_login_et_username=081299990000");
    host.step("click:login_bt_next");
    // An unknown number first asks for confirmation; tapping "Yakin" opens the registration screen
    // that hosts the OTP and data-form fragments.
    FragmentActivity registration = (FragmentActivity) host.step("click:\"Yakin\"");
    host.step("type:otp_et_code=0000");
    AppHost.find(registration, "otp_form_btn").performClick();
    String wrong = registration.getString(R.string.otp_failed_message);
    // The OTP check answers asynchronously, so the loop idles the main looper and sleeps, up to
    // 100 rounds (about 3 seconds), until the failure text appears.
    for (int i = 0; i < 100 && !AppHost.describe(registration).contains(wrong); i++) {
      org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(10);
    }
    assertTrue(AppHost.describe(registration), AppHost.describe(registration).contains(wrong));

    // The right code is read from the OTPs the backend stored per number, so no fixed code is
    // needed.
    host.step("type:otp_et_code=" + host.backend.state.storeOtps.get("081299990000"));
    host.step("click:otp_form_btn");
    // The fragment tagged "reg" is the data form; its presence shows that the correct OTP was
    // accepted.
    assertNotNull(AppHost.describe(registration),
        registration.getSupportFragmentManager().findFragmentByTag("reg"));

    // The data form sent, the password step's "Syarat dan Ketentuan", tapped, opens the terms.
    host.step("type:\"Nama lengkap\"=Dewi Lestari");
    host.step("type:\"Email\"=dewi.lestari@toko.test");
    host.step("click:profile_spinner_question");
    host.step("click:\"Tidak\"");
    host.step("click:profile_spiner_job_type");
    host.step("click:\"Pedagang\"");
    host.step("click:reg_form_btn_register");
    host.step("click:\"Syarat dan Ketentuan\"");
    android.content.Intent page = host.current().getIntent();
    assertEquals("Syarat dan Ketentuan", page.getStringExtra("pageTitle"));
    String url = page.getStringExtra("pageUrl");
    // Only the path's end is checked, so the page's base address can vary.
    assertTrue(url, url.endsWith("/ketentuan-pengguna-kudo"));
  }

  @Test
  public void forgottenPasswordSendsTheResetLink() {
    openPasswordScreen();
    Activity forgot = host.step("click:login_forgot_button");
    assertTrue(AppHost.describe(forgot), forgot instanceof ForgotPasswordActivity_);
    host.step("type:forgot_pass_et_account=081299998888");
    host.step("click:forgot_pass_btn_send");
    String refused = AppHost.describe(forgot);
    // The unknown account must be shown as a readable message and not as a raw 404.
    assertTrue(refused, refused.contains("Akun tidak ditemukan") && !refused.contains("404"));
    // The dialog is dismissed before the second try, this time with an e-mail address the backend
    // knows.
    host.step("click:\"OK\"");
    host.step("type:forgot_pass_et_account=agen@toko.test");
    host.step("click:forgot_pass_btn_send");

    assertNotNull("the reset-link confirmation shows", ((FragmentActivity) forgot)
        .getSupportFragmentManager().findFragmentByTag("success_dialog"));
  }
}
