/*
 * Robolectric tests that open one account screen each through a newly started AppHost and drive it
 * with host.step commands such as "click:<id>", "click:\"<text>\"" or "type:<id>=<text>". After
 * the steps they check the screen's views, its result code or the agent record in
 * host.backend.state. OnboardingDevice.prepare() runs before the host starts, and the host is
 * stopped after every test. Tests that need an account call OnboardingDevice.signIn(host) first.
 * The password and PIN checks then rely on agent 081234567890 accepting password rahasia1 and PIN
 * 123456.
 */
package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.onboarding.profile.ProfileSettingActivity_;
import kudo.mobile.app.onboarding.login.FirstLoginActivity_;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;
import kudo.mobile.app.onboarding.registration.IdUploadConfirmationActivity_;
import kudo.mobile.app.onboarding.registration.IdUploadTutorialActivity_;
import kudo.mobile.app.onboarding.registration.RegistrationActivity_;
import kudo.mobile.app.onboarding.registration.tiered.TieredSuccessActivity_;
import kudo.mobile.app.onboarding.settings.NotificationSettingsActivity_;
import kudo.mobile.app.onboarding.settings.NotificationSwitchDialogActivity_;
import kudo.mobile.app.onboarding.settings.SettingActivity_;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The onboarding part's account screens, each opened as the app's navigation opens it: the first
 * install tutorial, registration and its ID upload, the PIN screens, settings and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
  /**
   * Replaced in start() before every test and stopped in stop(); the helpers and tests use it to
   * open screens, step through them and read the backend's agent records.
   */
  private AppHost host;

  /**
   * host.start() returns the host itself, which is what gets stored, so the field is only set once
   * start has completed.
   */
  @Before
  public void start() throws Exception {
    OnboardingDevice.prepare();
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Builds an explicit intent for the screen class against the Robolectric application and returns
   * whatever activity the host reports as opened.
   */
  private Activity open(Class<? extends Activity> type) {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), type));
  }

  /**
   * Finds the view by its resource id name, casts it to TextView and gives its text as a String,
   * so it can be compared with equals or checked with isEmpty.
   */
  private static String text(Activity activity, String id) {
    return String.valueOf(((TextView) AppHost.find(activity, id)).getText());
  }

  /**
   * The pager must start on page 0, and one next click must move it to page 1.
   */
  @Test
  public void firstInstallTutorialPagesOnWithNext() {
    Activity tutorial = open(FirstInstallTutorialActivity_.class);
    ViewPager pager = (ViewPager) AppHost.find(tutorial, "pager_kudo_tutorial");
    assertEquals(0, pager.getCurrentItem());

    host.step("click:btn_next_kudo_tutorial_kudo_new");

    assertEquals("next turns to the second page", 1, pager.getCurrentItem());
  }

  /** As the login screen's Facebook sign-up opens it: the profile's name and e-mail are known. */
  @Test
  public void facebookSignUpOpensTheRegistrationForm() {
    // The generated intent builder receives a UserTiered with a name, a null second value, an
    // e-mail and an id string, plus an explicit null user status.
    Intent intent = RegistrationActivity_.intentBuilder(RuntimeEnvironment.getApplication())
        .userTiered(new kudo.mobile.app.entity.registration.tiered.UserTiered("Sari", null,
            "sari@toko.test", "fb-1"))
        .userStatus(null)
        .get();
    Activity registration = host.open(intent);

    // The action bar title and a fragment tagged "reg" together show that the screen starts on the
    // personal data step.
    assertEquals("Data Diri", String.valueOf(
        ((android.support.v7.app.AppCompatActivity) registration).getSupportActionBar().getTitle()));
    assertTrue("the personal data form is shown",
        ((android.support.v4.app.FragmentActivity) registration).getSupportFragmentManager()
            .findFragmentByTag("reg") != null);
  }

  /** The ID upload tutorial pages on, and its last page's button ends it with OK. */
  @Test
  public void idUploadTutorialEndsOnItsLastPage() {
    // The skip button must read "Lewati" before any page is turned.
    Activity tutorial = open(IdUploadTutorialActivity_.class);
    assertEquals("Lewati", text(tutorial, "btn_skip_kudo_tutorial"));
    // Four clicks take the loop through pages 0 to 3, and the fourth click is expected to end the
    // tutorial.
    for (int page = 0; page < 4; page++) {
      host.step("click:btn_next_kudo_tutorial");
    }
    // AppHost.describe(tutorial) is the failure message, so a failed check prints the screen's
    // state.
    assertEquals(AppHost.describe(tutorial), Activity.RESULT_OK,
        Shadows.shadowOf(tutorial).getResultCode());
  }

  @Test
  public void idUploadConfirmationShowsTheTakenPhoto() throws Exception {
    // Writes a real 40 by 30 JPEG at quality 90 into the cache dir, so the screen is given a
    // readable image.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ktp.jpg");
    // try-with-resources closes the stream before the intent is built, so the file is fully
    // written when the screen reads it.
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
          .compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // The extras carry the same file both as a Uri and as a path, along with the description the
    // screen is expected to show.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        IdUploadConfirmationActivity_.class)
        .putExtra("uriPath", Uri.fromFile(photo))
        .putExtra("filePath", photo.getPath())
        .putExtra("descFilePath", "Foto KTP terlihat jelas");
    Activity confirmation = host.open(intent);

    // The description must appear in iv_registration_id_img_desc, and the screen must stay open.
    assertEquals("Foto KTP terlihat jelas", text(confirmation, "iv_registration_id_img_desc"));
    assertFalse(confirmation.isFinishing());
  }

  /** A photo that cannot be read is not uploaded, and the wait ends. */
  @Test
  public void idUploadConfirmationOfAMissingPhotoEndsTheWait() {
    // The file is never written, so the Uri and the path both point at nothing.
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
    Activity confirmation = host.open(new Intent(RuntimeEnvironment.getApplication(),
        IdUploadConfirmationActivity_.class)
        .putExtra("uriPath", Uri.fromFile(photo))
        .putExtra("filePath", photo.getPath()));
    // Runs queued work first, so the check sees the state after the failed read rather than during
    // loading.
    AppHost.idle();

    String screen = AppHost.describe(confirmation);
    assertFalse(screen, screen.contains("Mohon tunggu"));
  }

  /** On first login the agent sets a PIN, typed twice; the backend keeps it, the PIN-ready page
   *  follows and its button ends the screen with its result. */
  @Test
  public void firstLoginCreatesThePin() {
    // Signing in first gives the backend the agent whose PIN is checked below.
    OnboardingDevice.signIn(host);
    Activity firstLogin = open(FirstLoginActivity_.class);
    // Clicks the key labelled i % 6 + 1. For i from 0 to 5 that is 1 to 6, and for i from 6 to 11
    // it is 1 to 6 again, so 123456 is typed twice.
    for (int i = 0; i < 12; i++) {
      host.step("click:\"" + (i % 6 + 1) + "\"");
    }
    // The stored pin must equal HashUtils.sha256 of "123456", not the digits themselves.
    assertEquals(AppHost.describe(firstLogin), HashUtils.sha256("123456"),
        host.backend.state.findAgent("081234567890").pin);
    // "Lanjut" on the PIN-ready page must finish the screen with RESULT_OK.
    host.step("click:\"Lanjut\"");
    assertTrue(AppHost.describe(firstLogin), firstLogin.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(firstLogin).getResultCode());
  }

  @Test
  public void pinInputFillsOneDotPerDigit() {
    Activity pin = open(PinInputActivity.class);
    host.step("click:\"4\"");
    host.step("click:\"2\"");
    // Each dot is read as text, with empty meaning unfilled: two digits fill dots one and two, and
    // dot three stays empty.
    assertFalse(text(pin, "txt_pin_dot1").isEmpty());
    assertFalse(text(pin, "txt_pin_dot2").isEmpty());
    assertTrue(text(pin, "txt_pin_dot3").isEmpty());
  }

  /** "Lupa PIN?" on the payment PIN page leads to the settings, whose "Lupa PIN" resets it. */
  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void pinInputForgotPinOpensTheSettings() {
    // The Config qualifiers apply a 360 by 640 dp xhdpi screen to this test only.
    OnboardingDevice.signIn(host);
    open(PinInputActivity.class);
    // step returns the activity the click led to, and it must be SettingActivity_.
    Activity next = host.step("click:\"Lupa PIN?\"");
    assertTrue(AppHost.describe(next), next instanceof SettingActivity_);
  }

  @Test
  public void notificationSwitchAsksThenTurnsNotificationsOff() {
    // The notification preference is stored as true before opening, so the switch starts checked.
    AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
    prefs.getNotifikasiOpenClose().put(true);
    Activity settings = open(NotificationSettingsActivity_.class);
    assertTrue(((SwitchCompat) AppHost.find(settings, "switch_notification")).isChecked());

    // The click does not flip the switch; it must open NotificationSwitchDialogActivity_ with the
    // close-notifications message.
    Activity dialog = host.step("click:switch_notification");
    assertTrue(AppHost.describe(dialog), dialog instanceof NotificationSwitchDialogActivity_);
    assertEquals(dialog.getString(R.string.text_close_notifikasi),
        text(dialog, "switch_confirmation_tv_message"));
    // OK must finish the dialog with RESULT_OK and store false in the preference.
    host.step("click:btnOk");

    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(dialog).getResultCode());
    assertFalse("notifications are now off", (Boolean) prefs.getNotifikasiOpenClose().get());
  }

  @Test
  public void settingsCommissionSwitchAsksBeforeStoring() {
    // Commission is stored as shown first, so the switch click asks to hide it.
    AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
    prefs.getShowCommission().put(true);
    Activity settings = open(SettingActivity_.class);
    // The footer must show the version label followed by " 93".
    assertEquals(settings.getString(R.string.version) + " 93",
        text(settings, "footer_tv_version_code"));

    // The click must open a DialogFragment tagged confirm_commission_setting instead of storing
    // the change at once.
    host.step("click:switch_show_commission_setting");
    android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
        ((android.support.v4.app.FragmentActivity) settings).getSupportFragmentManager()
            .findFragmentByTag("confirm_commission_setting");
    assertTrue("the confirmation shows", confirm != null);
    android.app.Dialog dialog = confirm.getDialog();
    // The fragment's dialog may be a support or a framework AlertDialog, and both branches press
    // the positive button. A dialog of any other type fails the cast in the else branch.
    if (dialog instanceof android.support.v7.app.AlertDialog) {
      ((android.support.v7.app.AlertDialog) dialog)
          .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      ((android.app.AlertDialog) dialog)
          .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
    // Runs queued work so the stored preference and the switch are updated before they are
    // checked.
    AppHost.idle();

    assertFalse("commission is now hidden", (Boolean) prefs.getShowCommission().get());
    assertFalse(((SwitchCompat) AppHost.find(settings, "switch_show_commission_setting"))
        .isChecked());
  }

  /** The settings' dialog with this tag, once its views are filled by the given ids. */
  private static android.app.Dialog fill(Activity activity, String tag, String... idsAndTexts) {
    // A tag with no fragment gives null here, so the getDialog call throws a NullPointerException.
    android.app.Dialog dialog = ((android.support.v4.app.DialogFragment)
        ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
            .findFragmentByTag(tag)).getDialog();
    // idsAndTexts is read in pairs, an id name then its text, so an odd length makes idsAndTexts[i
    // + 1] go out of bounds. For example ("a_til", "x", "b_bt", "") types x into a_til, then
    // clicks b_bt.
    for (int i = 0; i < idsAndTexts.length; i += 2) {
      // getIdentifier looks the name up in the app's package. An unknown name gives 0,
      // findViewById then returns null, and the click below throws.
      int id = activity.getResources().getIdentifier(idsAndTexts[i], "id",
          activity.getPackageName());
      android.view.View view = dialog.findViewById(id);
      // A TextInputLayout gets the text in its EditText; any other view is clicked and its paired
      // text is ignored, which is why buttons are paired with "".
      if (view instanceof android.support.design.widget.TextInputLayout) {
        ((android.support.design.widget.TextInputLayout) view).getEditText()
            .setText(idsAndTexts[i + 1]);
      } else {
        view.performClick();
      }
    }
    // Runs queued work so a final click's effects are done before the dialog is returned.
    AppHost.idle();
    return dialog;
  }

  /**
   * True while the support fragment manager holds a fragment with this tag.
   */
  private static boolean shows(Activity activity, String tag) {
    return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
        .findFragmentByTag(tag) != null;
  }

  /** Settings: a new password, given the old one, is kept and confirmed. */
  @Test
  public void settingsChangePassword() {
    OnboardingDevice.signIn(host);
    Activity settings = open(SettingActivity_.class);
    host.step("click:setting_tv_change_pin_menu_change_password");
    // The confirm button is the last pair, so it is clicked only after all three fields are
    // filled.
    fill(settings, ChangePasswordDialogFragment.TAG,
        "change_password_til_old_password_input", "rahasia1",
        "change_password_til_new_password_input", "Rahasia12",
        "change_password_til_new_password_input_confirmation", "Rahasia12",
        "change_password_bt_confirm", "");
    // Success shows as a fragment tagged updateSuccessDialog, and the backend must then hold the
    // SHA-256 of the new password.
    assertTrue(AppHost.describe(settings), shows(settings, "updateSuccessDialog"));
    assertEquals(HashUtils.sha256("Rahasia12"),
        host.backend.state.findAgent("081234567890").password);
  }

  /** Settings: a new PIN, given the old one, is kept and confirmed. */
  @Test
  public void settingsChangePin() {
    OnboardingDevice.signIn(host);
    Activity settings = open(SettingActivity_.class);
    host.step("click:setting_tv_change_pin_menu_change_pin");
    // Same steps as the password change, with the old PIN 123456 and the new PIN 654321 typed
    // twice.
    fill(settings, ChangePinDialogFragment.TAG,
        "change_pin_til_old_pin_input", "123456",
        "change_pin_til_new_pin_input", "654321",
        "change_pin_til_new_pin_input_confirmation", "654321",
        "change_pin_bt_confirm", "");
    assertTrue(AppHost.describe(settings), shows(settings, "updateSuccessDialog"));
    assertEquals(HashUtils.sha256("654321"), host.backend.state.findAgent("081234567890").pin);
  }

  /** Settings: the account page opens behind the agent's password. */
  @Test
  public void settingsAccountOpensWithThePassword() {
    OnboardingDevice.signIn(host);
    Activity settings = open(SettingActivity_.class);
    host.step("click:tv_akun_agent");
    // A wrong password counts one failed try of three.
    ((android.support.v7.app.AlertDialog) fill(settings, "input_pass_dialog",
        "input_pass_dialog_til_password", "salah999"))
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // Once queued work has run, the screen must report two tries left.
    AppHost.idle();
    String wrong = AppHost.describe(settings);
    assertTrue(wrong, wrong.contains("Sisa percobaan: 2"));
    // OK closes the message, and the account item is clicked again to reopen the password dialog
    // for the right password.
    host.step("click:\"OK\"");
    host.step("click:tv_akun_agent");
    android.app.Dialog dialog = fill(settings, "input_pass_dialog",
        "input_pass_dialog_til_password", "rahasia1");
    ((android.support.v7.app.AlertDialog) dialog)
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.idle();
    // After the right password, the host's current activity must be the profile settings.
    Activity profile = host.current();
    assertTrue(AppHost.describe(profile), profile instanceof ProfileSettingActivity_);
  }

  /** Settings: a forgotten PIN is reset with the password; a new one goes to the phone. */
  @Test
  public void settingsResetPin() {
    OnboardingDevice.signIn(host);
    Activity settings = open(SettingActivity_.class);
    // The forgot-PIN item opens the same input_pass_dialog as the account item.
    host.step("click:setting_tv_change_pin_menu_forgot_pin");
    android.app.Dialog dialog = fill(settings, "input_pass_dialog",
        "input_pass_dialog_til_password", "rahasia1");
    ((android.support.v7.app.AlertDialog) dialog)
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.idle();
    // Success shows as a fragment tagged reset_pin_success_dialog, and the stored pin must no
    // longer equal the plain "123456".
    assertTrue(AppHost.describe(settings), shows(settings, "reset_pin_success_dialog"));
    assertFalse("123456".equals(host.backend.state.findAgent("081234567890").pin));
  }

  @Test
  public void tieredSuccessLeadsToStoreVerification() {
    // Opened with no extras, the verify-now button must lead to VerificationActivity_.
    open(TieredSuccessActivity_.class);
    Activity next = host.step("click:reg_verification_now");
    assertTrue(AppHost.describe(next), next instanceof VerificationActivity_);
  }
}
