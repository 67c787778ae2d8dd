package kudo.mobile.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.product.grab.menu.GrabMenuActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabCompletedRegistrationActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabContinueRegistrationActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabDocumentDetailActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabDocumentListActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabMenuOnboardingActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabOnboardingTutorialActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabOtpActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabStartRegistrationActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabStatusRegistrationActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabStatusRegistrationDetailActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabSubcityActivity_;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The shop part's Grab driver registration jobs: the registration menu, the sign-up form with its
 * city picker, the OTP, the document list and a section's form, the end of the registration, and
 * the lists of finished and unfinished registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = ShopScreens.startHost();
    context = RuntimeEnvironment.getApplication();
    KudoMobileApplication_.getInstance().getSettingsStore().getUserMode().put(2);
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * The Grab menu's driver tile opens the registration menu, whose status entry opens the list of
   * finished registrations.
   */
  @Test
  public void driverTileOpensTheRegistrationMenu() {
    Activity menu = host.open(new Intent(context, GrabMenuActivity_.class));
    ShopScreens.tapText(menu, context.getString(kudo.mobile.app.R.string.register_driver));
    Activity onboarding = host.current();
    assertTrue(AppHost.describe(onboarding), onboarding instanceof GrabMenuOnboardingActivity_);
    ShopScreens.tapText(onboarding, "Cek status pendaftaran");
    Intent next = Shadows.shadowOf(onboarding).getNextStartedActivity();
    assertNotNull(AppHost.describe(onboarding), next);
    assertTrue(next.getComponent().getClassName(),
        next.getComponent().getClassName().endsWith(".CompletedSubmissionListActivity"));
  }

  /** With the registration tutorial stored (as the main menu stores it), the tile opens it first. */
  @Test
  public void driverTileOpensTheTutorialWhenOneIsStored() {
    List<GrabItemTutorial> steps = new Gson().fromJson(
        "[{\"step\":1,\"title\":\"Siapkan dokumen\",\"content\":\"KTP dan SIM driver\"}]",
        new TypeToken<List<GrabItemTutorial>>() { }.getType());
    KudoMobileApplication_.getInstance().getDatabaseHelper().saveGrabItemTutorials(steps);
    Activity menu = host.open(new Intent(context, GrabMenuActivity_.class));
    ShopScreens.tapText(menu, context.getString(kudo.mobile.app.R.string.register_driver));
    Activity tutorial = host.current();
    assertTrue(AppHost.describe(tutorial), tutorial instanceof GrabOnboardingTutorialActivity_);
    assertNotNull(AppHost.describe(tutorial), ShopScreens.findText(tutorial, "Siapkan dokumen"));
  }

  /**
   * The sign-up form: the send button waits for every field; the city comes from the picker,
   * which lists the cities that take the chosen ride type.
   */
  @Test
  public void signUpFormTakesItsCityFromThePicker() {
    Activity form = host.open(new Intent(context, GrabStartRegistrationActivity_.class));
    type(form, "grab_start_registration_et_first_name", "Budi");
    type(form, "grab_start_registration_et_last_name", "Santoso");
    type(form, "grab_start_registration_et_phone_number", "081311112222");
    type(form, "grab_start_registration_et_email", "budi@mail.test");
    View invite = AppHost.find(form, "grab_start_registration_btn_invite");
    assertFalse(invite.isEnabled());

    AppHost.find(form, "grab_start_registration_et_city").performClick();
    AppHost.idle();
    Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(GrabSubcityActivity_.class.getName(), pick.getComponent().getClassName());
    Activity cities = host.open(pick);
    // Surabaya takes bikes (the form's default ride type) but no cars.
    ShopScreens.tapText(cities, "Surabaya");
    assertTrue(cities.isFinishing());
    Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
        Shadows.shadowOf(cities).getResultIntent());
    AppHost.idle();
    assertEquals("Surabaya", ((TextView) AppHost.find(form, "grab_start_registration_et_city"))
        .getText().toString());
    assertTrue(invite.isEnabled());
  }

  /** The picker of a car driver leaves out the cities that take no cars. */
  @Test
  public void cityPickerListsTheCitiesOfTheRideType() {
    Activity cities = host.open(new Intent(context, GrabSubcityActivity_.class)
        .putExtra("grabType", 1));
    assertNotNull(AppHost.describe(cities), ShopScreens.findText(cities, "Bandung"));
    assertEquals(null, ShopScreens.findText(cities, "Surabaya"));
  }

  /** A wrong OTP is refused on the screen; the right one opens the driver's document list. */
  @Test
  public void otpOpensTheDocumentsOnlyForTheRightCode() {
    Map<String, Object> registration = registration("081322223333", false, 0);
    Activity otp = host.open(new Intent(context, GrabOtpActivity_.class)
        .putExtra("accessToken", (String) registration.get("access_token"))
        .putExtra("phoneNumber", "081322223333"));
    String code = (String) registration.get("otp");
    String wrong = code.equals("0000") ? "1111" : "0000";
    type(otp, "grab_otp_verification_code_et", wrong);
    AppHost.find(otp, "grab_otp_verify_button").performClick();
    AppHost.idle();
    assertNotNull(AppHost.describe(otp), ShopScreens.findText(otp, "Kode OTP salah"));
    assertFalse(Boolean.TRUE.equals(registration.get("verified")));

    type(otp, "grab_otp_verification_code_et", code);
    AppHost.find(otp, "grab_otp_verify_button").performClick();
    AppHost.idle();
    assertTrue(Boolean.TRUE.equals(registration.get("verified")));
    Activity documents = host.current();
    assertTrue(AppHost.describe(documents), documents instanceof GrabDocumentListActivity_);
  }

  /** A section's form shows its field and the value reaches the registration when saved. */
  @Test
  public void documentSectionSavesItsValues() {
    Map<String, Object> registration = registration("081333334444", true, 0);
    Activity detail = host.open(new Intent(context, GrabDocumentDetailActivity_.class)
        .putExtra("accessToken", (String) registration.get("access_token"))
        .putExtra("section", "ktp")
        .putExtra("documentTitle", "KTP"));
    type(detail, "grab_document_field_value_et", "3174012345670001");
    AppHost.find(detail, "grab_document_detail_save_btn").performClick();
    AppHost.idle();
    @SuppressWarnings("unchecked")
    Map<String, Map<String, String>> sections =
        (Map<String, Map<String, String>>) registration.get("sections");
    assertNotNull(AppHost.describe(detail), sections.get("ktp"));
    assertEquals("3174012345670001", sections.get("ktp").get("ktp_number"));
  }

  /** A provisional registration ends from its section form and shows the driver. */
  @Test
  public void provisionalRegistrationEndsWithTheDriver() {
    Map<String, Object> registration = registration("081344445555", true, 0);
    Activity detail = host.open(new Intent(context, GrabDocumentDetailActivity_.class)
        .putExtra("accessToken", (String) registration.get("access_token"))
        .putExtra("section", "bio_details")
        .putExtra("documentTitle", "Data Diri")
        .putExtra("provisional", true));
    AppHost.find(detail, "grab_document_detail_save_btn").performClick();
    AppHost.idle();
    Activity completed = host.current();
    assertTrue(AppHost.describe(completed), completed instanceof GrabCompletedRegistrationActivity_);
    assertNotNull(AppHost.describe(completed), ShopScreens.findTextContaining(completed, "Rina"));
    // The driver's phone and ride type, as the registration gave them.
    assertNotNull(AppHost.describe(completed),
        ShopScreens.findTextContaining(completed, "081344445555"));
    assertNotNull(AppHost.describe(completed), ShopScreens.findTextContaining(completed, "GrabCar"));
    assertEquals(1, registration.get("status"));
  }

  /** The status list shows the finished registrations; a row opens its detail. */
  @Test
  public void statusListOpensARegistrationsDetail() {
    registration("081355556666", true, 1);
    Activity list = host.open(new Intent(context, GrabStatusRegistrationActivity_.class));
    ShopScreens.tapText(list, "Rina Wati");
    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof GrabStatusRegistrationDetailActivity_);
    assertNotNull(AppHost.describe(detail), ShopScreens.findTextContaining(detail, "Rina Wati"));
  }

  /** The unfinished list shows the registrations still waiting for their OTP or documents. */
  @Test
  public void unfinishedListShowsTheRegistrationsToContinue() {
    registration("081366667777", false, 0);
    registration("081377778888", true, 1);
    Activity list = host.open(new Intent(context, GrabContinueRegistrationActivity_.class));
    assertNotNull(AppHost.describe(list), ShopScreens.findText(list, "081366667777"));
    // A finished registration is not listed.
    assertEquals(null, ShopScreens.findText(list, "081377778888"));
  }

  /** A registration in the backend stand-in, as the sign-up form leaves it. */
  private Map<String, Object> registration(String phone, boolean verified, int status) {
    Map<String, Object> registration = new LinkedHashMap<>();
    registration.put("first_name", "Rina");
    registration.put("last_name", "Wati");
    registration.put("email", "rina@mail.test");
    registration.put("city_code", "JKT");
    registration.put("grab_type", "1");
    registration.put("vehicle_ownership", "Own");
    registration.put("phone_number", phone);
    registration.put("access_token", "grab-test-" + phone);
    registration.put("otp", "4821");
    registration.put("otp_sent", 1);
    registration.put("verified", verified);
    registration.put("status", status);
    registration.put("sections", new LinkedHashMap<String, Map<String, String>>());
    host.backend.state.grabRegistrations.add(registration);
    return registration;
  }

  private static void type(Activity activity, String id, String text) {
    ((TextView) AppHost.find(activity, id)).setText(text);
    AppHost.idle();
  }
}
