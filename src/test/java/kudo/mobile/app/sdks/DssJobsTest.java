package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.sdk.dss.Dss;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailActivity;
import kudo.mobile.sdk.dss.ui.camera.CustomCameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * DSS long form: a qualified driver sign-up's menu of sections, a section's detail with its
 * fields, and the camera that takes a section's photos.
 */
@RunWith(RobolectricTestRunner.class)
public class DssJobsTest {
  /** The signed-in agent's e-mail, under which the stand-in keeps the agent's sign-ups. */
  private static final String AGENT = "agen@toko.test";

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
   * Ongoing list: a qualified sign-up opens its long form menu, which shows the driver and the
   * sections still to send (so registration can't be submitted yet); a section opens its detail.
   */
  @Test
  public void qualifiedSignUpOpensItsLongFormMenu() {
    Map<String, Object> lead = qualifiedLead();
    Activity menu = host.launch();
    Dss.startOngoingSubmissionList(menu, session());
    Activity list = host.current();
    layOut(list);
    ((RecyclerView) AppHost.find(list, "ongoingList")).getChildAt(0).performClick();
    Activity form = host.current();
    layOut(form);
    String shown = AppHost.describe(form);
    assertTrue(shown, form instanceof LongFormMenuActivity);
    assertTrue(shown, shown.contains("\"Budi\"") && shown.contains("\"081299990001\""));
    assertTrue(shown, shown.contains("\"GrabBike\""));
    assertTrue(shown, shown.contains("\"Data Pengemudi\"") && shown.contains("\"Kendaraan\""));
    assertFalse(shown, AppHost.find(form, "\"Kirim pendaftaran\"").isEnabled());

    Activity detail = openSection(form, "Data Pengemudi", "Data KTP");
    shown = AppHost.describe(detail);
    assertEquals("Data KTP", ((AppCompatActivity) detail).getSupportActionBar().getTitle());
    assertTrue(shown, shown.contains("Foto KTP asli, bukan fotokopi"));
    assertTrue(shown, shown.contains("\"Foto KTP\""));
    assertEquals(lead.get("submissionID"),
        detail.getIntent().getStringExtra("extra_submission_id"));
  }

  /** A KTP number that isn't 16 digits is refused: the field shows why and Save stays off. */
  @Test
  public void ktpNumberOfTheWrongLengthIsRefused() {
    qualifiedLead();
    Activity detail = openSection(openLongForm(), "Data Pengemudi", "Data KTP");
    EditText number = (EditText) find(detail, EditText.class);
    number.setText("317123");
    AppHost.idle();
    TextInputLayout layout = (TextInputLayout) number.getParent().getParent();
    assertEquals("Nomor KTP harus 16 angka", String.valueOf(layout.getError()));
    assertFalse(AppHost.find(detail, "\"Simpan\"").isEnabled());
  }

  /**
   * A section's photo from the camera: "Ambil Foto" opens the camera, the picture taken comes
   * back to the section and is uploaded; with the KTP number the section is saved, goes to review
   * and the menu shows it sent.
   */
  @Test
  public void sectionIsSavedWithAPhotoFromTheCamera() {
    Map<String, Object> lead = qualifiedLead();
    Activity form = openLongForm();
    Activity detail = openSection(form, "Data Pengemudi", "Data KTP");
    Activity camera = openCamera(detail);

    AppHost.find(camera, "captureButton").performClick();
    AppHost.idle();
    assertTrue(camera.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(camera).getResultCode());
    // The camera leaves; the section resumes with its result.
    assertSame(detail, host.current());
    Map<String, byte[]> documents = documents(lead);
    assertEquals(1, documents.size());
    byte[] photo = documents.values().iterator().next();
    assertEquals(0xFF, photo[0] & 0xFF);
    assertEquals(0xD8, photo[1] & 0xFF);

    ((EditText) find(detail, EditText.class)).setText("3171234567890001");
    AppHost.idle();
    layOut(detail);
    View save = AppHost.find(detail, "\"Simpan\"");
    assertTrue(AppHost.describe(detail), save.isEnabled());
    save.performClick();
    AppHost.idle();
    assertTrue(detail.isFinishing());
    Map<String, Object> section = section(lead, "applications", 0);
    assertEquals(1, section.get("vetState"));
    assertEquals("3171234567890001", field(section, "icNumber").get("value"));
    assertTrue(documents.containsKey((String) field(section, "ktpPhoto").get("value")));

    assertSame(form, host.current());
    // Two sections still to send: the registration can't be submitted yet.
    assertFalse(AppHost.find(form, "\"Kirim pendaftaran\"").isEnabled());
  }

  /**
   * Bank account section: the bank is picked from the service's bank list (the menu keeps it), the
   * account number typed; saved, the section holds the bank's code.
   */
  @Test
  public void bankAccountSectionTakesTheBankFromTheList() {
    Map<String, Object> lead = qualifiedLead();
    Activity detail = openSection(openLongForm(), "Data Pengemudi", "Rekening bank");
    List<View> fields = findAll(detail.getWindow().getDecorView(), EditText.class);
    assertEquals(2, fields.size());
    fields.get(0).performClick();
    AppHost.idle();
    DialogFragment banks = (DialogFragment) ((FragmentActivity) detail)
        .getSupportFragmentManager().findFragmentByTag("tag_dropdown_select");
    ListView list = banks.getView().findViewById(
        detail.getResources().getIdentifier("list_dialog_items", "id", detail.getPackageName()));
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("Bank Mandiri", list.getAdapter().getItem(2));
    list.performItemClick(null, 2, 2);
    AppHost.idle();
    layOut(detail);
    fields = findAll(detail.getWindow().getDecorView(), EditText.class);
    assertEquals("Bank Mandiri", ((EditText) fields.get(0)).getText().toString());
    ((EditText) fields.get(1)).setText("1234567890");
    AppHost.idle();
    AppHost.find(detail, "\"Simpan\"").performClick();
    AppHost.idle();
    assertTrue(detail.isFinishing());
    Map<String, Object> section = section(lead, "applications", 1);
    assertEquals(1, section.get("vetState"));
    assertEquals("MANDIRI", field(section, "bankName").get("value"));
    assertEquals("1234567890", field(section, "accountNumber").get("value"));
  }

  /** The camera's close button returns no picture: nothing is uploaded for the section. */
  @Test
  public void closedCameraReturnsNoPhoto() {
    Map<String, Object> lead = qualifiedLead();
    Activity detail = openSection(openLongForm(), "Data Pengemudi", "Data KTP");
    Activity camera = openCamera(detail);
    AppHost.find(camera, "closeButton").performClick();
    assertTrue(camera.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(camera).getResultCode());
    assertSame(detail, host.current());
    assertTrue(documents(lead).isEmpty());
    assertFalse(AppHost.find(detail, "\"Simpan\"").isEnabled());
  }

  /** Camera refused and its explanation closed: capture takes no photo and the camera stays. */
  @Test
  public void captureWithTheCameraRefusedTakesNoPhoto() {
    Map<String, Object> lead = qualifiedLead();
    Activity camera = startCamera(openSection(openLongForm(), "Data Pengemudi", "Data KTP"));
    camera.onRequestPermissionsResult(90, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_DENIED});
    AppHost.idle();
    host.step("back");
    AppHost.find(camera, "captureButton").performClick();
    AppHost.idle();
    assertFalse(camera.isFinishing());
    assertTrue(documents(lead).isEmpty());
  }

  /**
   * Every section sent: the long form (opened through the SDK's entry point) can be submitted;
   * the sign-up is complete, the menu closes and the app says so.
   */
  @Test
  public void longFormWithEverySectionSentIsSubmitted() {
    Map<String, Object> lead = qualifiedLead();
    Activity first = openLongForm();
    assertFalse(AppHost.find(first, "\"Kirim pendaftaran\"").isEnabled());
    // As the sections' own saves leave them: in review.
    for (String owner : new String[] {"applications", "vehicles"}) {
      for (Object section : (List<?>) longForm(lead).get(owner)) {
        ((Map<String, Object>) section).put("vetState", 1);
      }
    }
    Dss.startLongFormMenu(first, session(), (String) lead.get("submissionID"));
    Activity form = host.current();
    layOut(form);
    View submit = AppHost.find(form, "\"Kirim pendaftaran\"");
    assertTrue(AppHost.describe(form), submit.isEnabled());
    submit.performClick();
    AppHost.idle();
    assertEquals("Completed", lead.get("state"));
    assertTrue(form.isFinishing());
    // The host app (its DSS callback) tells the agent the driver's sign-up was sent.
    assertEquals("Pendaftaran Budi Santoso sudah dikirim.", ShadowToast.getTextOfLatestToast());
  }

  /** Back on the long form asks first: "Tetap di sini" keeps the form open, "Tinggalkan" closes it. */
  @Test
  public void leavingTheLongFormAsksFirst() {
    qualifiedLead();
    Activity form = openLongForm();
    host.step("back");
    AlertDialog dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) form)
        .getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    assertEquals("Tetap di sini", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.idle();
    assertFalse(form.isFinishing());
    host.step("back");
    dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) form)
        .getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    assertEquals("Tinggalkan", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    AppHost.idle();
    assertTrue(form.isFinishing());
  }

  /** The signed-in agent's session, which the app hands the SDK as its agent token. */
  private String session() {
    return host.backend.state.openSession(host.backend.state.findAgent("081234567890"));
  }

  /** A driver's sign-up whose phone was verified, as the OTP screen leaves it in the stand-in. */
  private Map<String, Object> qualifiedLead() {
    Map<String, Object> submission = new LinkedHashMap<>();
    submission.put("submissionID", "SUB-" + host.backend.state.nextId());
    submission.put("agent", AGENT);
    submission.put("firstName", "Budi");
    submission.put("lastName", "Santoso");
    submission.put("phoneNumber", "081299990001");
    submission.put("serviceType", "GB");
    submission.put("state", "LeadQualified");
    submission.put("at", "2026-12-01");
    submission.put("otp", "4999");
    host.backend.state.driverSubmissions.add(submission);
    return submission;
  }

  /** The long form menu of the agent's (only) sign-up, through the SDK's entry point. */
  private Activity openLongForm() {
    Activity menu = host.launch();
    Map<String, Object> lead = host.backend.state.driverSubmissions.get(
        host.backend.state.driverSubmissions.size() - 1);
    Dss.startLongFormMenu(menu, session(), (String) lead.get("submissionID"));
    Activity form = host.current();
    assertTrue(AppHost.describe(form), form instanceof LongFormMenuActivity);
    layOut(form);
    return form;
  }

  /** Opens the group, taps the section's row and opens the detail the menu starts. */
  private Activity openSection(Activity form, String group, String section) {
    ((View) AppHost.find(form, "\"" + group + "\"").getParent()).performClick();
    AppHost.idle();
    layOut(form);
    ((View) AppHost.find(form, "\"" + section + "\"").getParent()).performClick();
    Activity detail = host.current();
    assertTrue(AppHost.describe(detail), detail instanceof OngoingItemDetailActivity);
    layOut(detail);
    return detail;
  }

  /**
   * The photo field's button, then "Ambil Foto" in the picker: the camera opens with the section's
   * placeholder and lens switch; the user allows the camera.
   */
  private Activity openCamera(Activity detail) {
    startCamera(detail);
    Activity camera = host.step("allow");
    assertTrue(camera instanceof CustomCameraActivity);
    assertEquals(View.VISIBLE, AppHost.find(camera, "switchButton").getVisibility());
    return camera;
  }

  /** The photo field's button, then "Ambil Foto": the camera opens, not yet allowed. */
  private Activity startCamera(Activity detail) {
    AppHost.find(detail, "\"Unggah foto\"").performClick();
    AppHost.idle();
    DialogFragment picker = (DialogFragment) ((FragmentActivity) detail)
        .getSupportFragmentManager().findFragmentByTag("image_picker_dialog_tag");
    assertNotNull(picker);
    ListView actions = picker.getDialog().findViewById(
        detail.getResources().getIdentifier("action_menu_list", "id", detail.getPackageName()));
    assertEquals("Ambil Foto", ((TextView) actions.getAdapter().getView(0, null, actions)
        .findViewById(detail.getResources().getIdentifier("action_menu_title", "id",
            detail.getPackageName()))).getText().toString());
    actions.performItemClick(null, 0, 0);
    Intent started = Shadows.shadowOf(detail).peekNextStartedActivity();
    assertEquals(CustomCameraActivity.class.getName(), started.getComponent().getClassName());
    assertTrue(started.getBooleanExtra("showSwitch", false));
    return host.current();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> longForm(Map<String, Object> lead) {
    return (Map<String, Object>) lead.get("longForm");
  }

  @SuppressWarnings("unchecked")
  private static Map<String, byte[]> documents(Map<String, Object> lead) {
    return (Map<String, byte[]>) longForm(lead).get("documents");
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> section(Map<String, Object> lead, String owner, int index) {
    return ((List<Map<String, Object>>) longForm(lead).get(owner)).get(index);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> field(Map<String, Object> section, String name) {
    for (Map<String, Object> field : (List<Map<String, Object>>) section.get("fields")) {
      if (name.equals(field.get("name"))) {
        return field;
      }
    }
    return null;
  }

  /** The first visible view of the given class on the screen. */
  private static View find(Activity activity, Class<? extends View> type) {
    View found = find(activity.getWindow().getDecorView(), type);
    assertNotNull(AppHost.describe(activity), found);
    return found;
  }

  private static View find(View view, Class<? extends View> type) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (type.isInstance(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Every visible view of the given class under the view, in screen order. */
  private static List<View> findAll(View view, Class<? extends View> type) {
    List<View> found = new java.util.ArrayList<>();
    if (view.getVisibility() != View.VISIBLE) {
      return found;
    }
    if (type.isInstance(view)) {
      found.add(view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
      }
    }
    return found;
  }

  /** Lays the screen out as the device's next frame would, so the lists have their rows. */
  private static void layOut(Activity activity) {
    View screen = activity.getWindow().getDecorView();
    screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    screen.layout(0, 0, 720, 1280);
  }
}
