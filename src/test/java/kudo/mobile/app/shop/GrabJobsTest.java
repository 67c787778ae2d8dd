package kudo.mobile.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.product.grab.menu.GrabMenuActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabCompletedRegistrationActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabContinueRegistrationActivity_;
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
import org.robolectric.annotation.Config;

/**
 * The shop part's Grab driver registration jobs, as the signed-in agent: the registration menu,
 * the old registration from its form through the OTP and the documents to the status list, and
 * an unfinished registration continued with a new code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GrabJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = ShopScreens.startHost();
    context = RuntimeEnvironment.getApplication();
    KudoMobileApplication_.getInstance().getSettingsStore().getUserMode().put(2);
    ShopScreens.signIn(host);
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The Grab menu's driver tile opens the registration menu with the content sent for it. */
  @Test
  public void driverTileOpensTheRegistrationMenu() {
    host.open(new Intent(context, GrabMenuActivity_.class));
    Activity onboarding = host.step("click:\"" + context.getString(
        kudo.mobile.app.R.string.register_driver) + "\"");
    assertTrue(AppHost.describe(onboarding), onboarding instanceof GrabMenuOnboardingActivity_);
    assertNotNull(AppHost.describe(onboarding), ShopScreens.findText(onboarding,
        "Daftarkan mitra driver Grab dan dapatkan komisi"));
  }

  /** With the registration tutorial stored (as the main menu stores it), the tile opens it first. */
  @Test
  public void driverTileOpensTheTutorialWhenOneIsStored() {
    List<GrabItemTutorial> steps = new Gson().fromJson(
        "[{\"step\":1,\"title\":\"Siapkan dokumen\",\"content\":\"KTP dan SIM driver\"}]",
        new TypeToken<List<GrabItemTutorial>>() { }.getType());
    KudoMobileApplication_.getInstance().getDatabaseHelper().saveGrabItemTutorials(steps);
    host.open(new Intent(context, GrabMenuActivity_.class));
    Activity tutorial = host.step("click:\"" + context.getString(
        kudo.mobile.app.R.string.register_driver) + "\"");
    assertTrue(AppHost.describe(tutorial), tutorial instanceof GrabOnboardingTutorialActivity_);
    assertNotNull(AppHost.describe(tutorial), ShopScreens.findText(tutorial, "Siapkan dokumen"));
  }

  /** Five stored tutorial steps (one more than the tutorial's images) still open the tutorial. */
  @Test
  public void driverTileOpensTheTutorialWithFiveStepsStored() {
    List<GrabItemTutorial> steps = new Gson().fromJson("[{\"step\":1,\"title\":\"Siapkan dokumen\","
        + "\"content\":\"KTP dan SIM driver\"},{\"step\":2,\"title\":\"Isi data\",\"content\":\"a\"},"
        + "{\"step\":3,\"title\":\"Foto\",\"content\":\"b\"},{\"step\":4,\"title\":\"Kirim\","
        + "\"content\":\"c\"},{\"step\":5,\"title\":\"Tunggu\",\"content\":\"d\"}]",
        new TypeToken<List<GrabItemTutorial>>() { }.getType());
    KudoMobileApplication_.getInstance().getDatabaseHelper().saveGrabItemTutorials(steps);
    host.open(new Intent(context, GrabMenuActivity_.class));
    Activity tutorial = host.step("click:\"" + context.getString(
        kudo.mobile.app.R.string.register_driver) + "\"");
    assertTrue(AppHost.describe(tutorial), tutorial instanceof GrabOnboardingTutorialActivity_);
    assertNotNull(AppHost.describe(tutorial), ShopScreens.findText(tutorial, "Siapkan dokumen"));
  }

  /** The picker of a car driver leaves out the cities that take no cars. */
  @Test
  public void cityPickerListsTheCitiesOfTheRideType() {
    Activity cities = host.open(new Intent(context, GrabSubcityActivity_.class)
        .putExtra("grabType", 1));
    assertNotNull(AppHost.describe(cities), ShopScreens.findText(cities, "Bandung"));
    assertEquals(null, ShopScreens.findText(cities, "Surabaya"));
  }

  /**
   * The old registration: the form, a wrong OTP refused and the right one, each document section
   * filled, "Kirim pendaftaran" to the completed screen; the status list then opens its detail.
   */
  @Test
  public void registrationGoesThroughTheDocumentsToTheStatusList() {
    Map<String, Object> sent = signUp("081322223333");
    String code = (String) sent.get("otp");
    host.step("type:grab_otp_verification_code_et=" + (code.equals("0000") ? "1111" : "0000"));
    Activity otp = host.step("click:grab_otp_verify_button");
    assertNotNull(AppHost.describe(otp), ShopScreens.findText(otp, "Kode OTP salah"));
    host.step("type:grab_otp_verification_code_et=" + code);
    Activity documents = host.step("click:grab_otp_verify_button");
    assertTrue(AppHost.describe(documents), documents instanceof GrabDocumentListActivity_);
    String[][] sections = {{"Data Diri", "Bogor"}, {"KTP", "3174012345670001"},
        {"SIM", "123456789012"}};
    for (String[] section : sections) {
      host.step("click:\"" + section[0] + "\"");
      host.step("type:grab_document_field_value_et=" + section[1]);
      assertTrue(host.step("click:grab_document_detail_save_btn") == documents);
    }
    host.step("click:grab_document_list_save_btn");
    Activity completed = host.step("click:\"Ya\"");
    assertTrue(AppHost.describe(completed), completed instanceof GrabCompletedRegistrationActivity_);
    assertNotNull(AppHost.describe(completed), ShopScreens.findText(completed, "Rina Wati"));

    host.open(new Intent(context, GrabStatusRegistrationActivity_.class));
    Activity detail = host.step("click:\"Rina Wati\"");
    assertTrue(AppHost.describe(detail), detail instanceof GrabStatusRegistrationDetailActivity_);
    assertNotNull(AppHost.describe(detail), ShopScreens.findText(detail, "Dokumen lengkap"));
  }

  /** An unfinished registration is listed to continue; its row sends a new code, which opens it. */
  @Test
  public void unfinishedRegistrationContinuesWithANewCode() {
    Map<String, Object> sent = signUp("081366667777");
    host.open(new Intent(context, GrabContinueRegistrationActivity_.class));
    Activity otp = host.step("click:\"081366667777\"");
    assertTrue(AppHost.describe(otp), otp instanceof GrabOtpActivity_);
    host.step("type:grab_otp_verification_code_et=" + sent.get("otp"));
    Activity documents = host.step("click:grab_otp_verify_button");
    assertTrue(AppHost.describe(documents), documents instanceof GrabDocumentListActivity_);
  }

  /** Fills the sign-up form (the city from its picker) and sends it; returns what was sent. */
  private Map<String, Object> signUp(String phone) {
    host.open(new Intent(context, GrabStartRegistrationActivity_.class));
    host.step("type:grab_start_registration_et_first_name=Rina");
    host.step("type:grab_start_registration_et_last_name=Wati");
    host.step("type:grab_start_registration_et_phone_number=" + phone);
    host.step("type:grab_start_registration_et_email=rina@mail.test");
    host.step("click:grab_start_registration_et_city");
    host.step("click:\"Jakarta\"");
    Activity otp = host.step("click:grab_start_registration_btn_invite");
    assertTrue(AppHost.describe(otp), otp instanceof GrabOtpActivity_);
    List<Map<String, Object>> registrations = host.backend.state.grabRegistrations;
    return registrations.get(registrations.size() - 1);
  }
}
