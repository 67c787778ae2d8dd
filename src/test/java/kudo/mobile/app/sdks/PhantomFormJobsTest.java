package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.net.ServerSocket;
import java.util.Map;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.location.LocationCoordinates;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity_;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.location.LocationActivity_;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * The phantom SDK's store registration form, reached as the SDK reaches it: the instruction
 * screen's KTP step opens the camera, and the photo taken opens the form on the owner's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhantomFormJobsTest {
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
  public static void releaseBackendPort() throws Exception {
    System.clearProperty("backend.port");
    PhantomProcess.restart();
  }

  @Before
  public void start() throws Exception {
    PhantomProcess.restart();
    host = new AppHost().start();
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    CameraBuffer.reset();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Instruction screen on the KTP step (the agent's data as the OTP screen hands it on): its
   * button opens the camera, the picture taken there goes back to it, and it opens the store form
   * on the owner's page, which shows the photo and uploads it.
   */
  private Activity ownerFormFromTheKtpPhoto(State.Agent agent) {
    OnboardingData data = new OnboardingData();
    data.setNis(agent.id);
    data.setStoreType(2);
    data.setPhoneNumberAgent(agent.phone);
    Activity instruction = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreInstructionActivity_.class)
        .putExtra("state", 1)
        .putExtra("wrapOnboardingData", Parcels.wrap(data)));
    AppHost.find(instruction, "instruction_action_button").performClick();
    ShadowActivity shadow = Shadows.shadowOf(instruction);
    Intent cameraIntent = shadow.getNextStartedActivity();
    assertEquals(CameraActivity_.class.getName(), cameraIntent.getComponent().getClassName());

    takePicture(instruction, cameraIntent);
    Intent formIntent = shadow.getNextStartedActivity();
    assertNotNull(AppHost.describe(instruction), formIntent);
    assertTrue(instruction.isFinishing());
    Activity form = host.open(formIntent);
    assertTrue(AppHost.describe(form), form instanceof StorePhantomActivity_);
    return form;
  }

  /**
   * Camera screen opened by the given screen: the picture taken there is kept for the SDK and the
   * screen closes with RESULT_OK, which goes back to the screen that opened it.
   */
  private void takePicture(Activity caller, Intent cameraIntent) {
    Activity camera = host.open(cameraIntent);
    AppHost.find(camera, "capture_button").performClick();
    // The picture is made off the main thread; the screen closes once it has it.
    for (int i = 0; i < 50 && !camera.isFinishing(); i++) {
      AppHost.idle();
    }
    assertTrue(AppHost.describe(camera), camera.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(camera).getResultCode());
    assertNotNull(CameraBuffer.getBuffer());
    // The camera leaves and the caller resumes, then gets the picture.
    host.current();
    Shadows.shadowOf(caller).receiveResult(cameraIntent, Shadows.shadowOf(camera).getResultCode(),
        Shadows.shadowOf(camera).getResultIntent());
    AppHost.idle();
  }

  /** Owner's page: name, NIK and gender typed, then sent ("Lanjut"). */
  private void sendOwner(Activity form) {
    host.step("type:name_edit=Budi Santoso");
    host.step("type:nik_edit=3171234567890001");
    ((Spinner) AppHost.find(form, "gender_spinner")).setSelection(1);
    host.step("click:personal_submit_button");
  }

  /**
   * KTP photo -> store form, owner's page: the photo is uploaded and the page lets the agent go
   * on; the owner's data sent open the registration under the uploaded photo, and the page moves
   * on to the home address.
   */
  @Test
  public void ktpPhotoOpensTheOwnerFormWhichRegistersTheOwner() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    Activity form = ownerFormFromTheKtpPhoto(agent);
    assertTrue(AppHost.describe(form), AppHost.find(form, "personal_submit_button").isEnabled());
    assertEquals(View.VISIBLE, AppHost.find(form, "personal_container").getVisibility());

    sendOwner(form);

    assertEquals(AppHost.describe(form), 1, host.backend.state.storeOwners.size());
    Map<String, Object> owner = host.backend.state.storeOwners.values().iterator().next();
    assertEquals("Budi Santoso", owner.get("full_name"));
    assertEquals("3171234567890001", owner.get("nik_number"));
    assertEquals("L", owner.get("gender"));
    assertEquals(agent.phone, owner.get("phone_number"));
    assertTrue(String.valueOf(owner.get("photo_ktp")).startsWith(host.backend.base() + "/documents/"));
    assertEquals(View.VISIBLE, AppHost.find(form, "address_container").getVisibility());
    assertFalse(AppHost.describe(form).contains("personal_container "));
  }

  /** Owner's page: the name left empty is marked and nothing is sent. */
  @Test
  public void ownerWithoutANameIsNotSent() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    Activity form = ownerFormFromTheKtpPhoto(agent);

    host.step("type:nik_edit=3171234567890001");
    AppHost.find(form, "personal_submit_button").performClick();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(AppHost.describe(form), AppHost.find(form, "\"Pilih jenis kelamin.\""));
    ((Spinner) AppHost.find(form, "gender_spinner")).setSelection(2);
    host.step("click:personal_submit_button");

    assertTrue(host.backend.state.storeOwners.isEmpty());
    assertNotNull(((TextInputLayout) AppHost.find(form, "name_input")).getError());
    assertEquals(View.VISIBLE, AppHost.find(form, "personal_container").getVisibility());
    assertFalse(form.isFinishing());
  }

  /**
   * Store form on the photo-with-KTP step (the owner registered): the photo taken is uploaded and
   * sent; the store step's instruction leads back to the form on the store's information, which
   * is sent as the owner's store and moves on to the store's photo.
   */
  @Test
  public void photoWithTheKtpLeadsToTheStoreInformation() {
    Map<String, Object> owner = new java.util.LinkedHashMap<>();
    long ownerId = host.backend.state.nextId();
    owner.put("id", ownerId);
    owner.put("full_name", "Budi Santoso");
    owner.put("registration_step", 2);
    host.backend.state.storeOwners.put(ownerId, owner);
    OnboardingData data = new OnboardingData();
    data.setStoreOwnerId(ownerId);
    data.setStoreType(2);
    Activity form = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StorePhantomActivity_.class)
        .putExtra("step", 1)
        .putExtra("onboardingData", Parcels.wrap(data)));
    assertFalse(AppHost.describe(form), AppHost.find(form, "btn_submit").isEnabled());

    AppHost.find(form, "btn_take_photo").performClick();
    Intent cameraIntent = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(CameraActivity_.class.getName(), cameraIntent.getComponent().getClassName());
    takePicture(form, cameraIntent);
    assertTrue(AppHost.describe(form), AppHost.find(form, "btn_submit").isEnabled());

    AppHost.find(form, "btn_submit").performClick();
    AppHost.idle();
    assertEquals("3", String.valueOf(owner.get("registration_step")));
    assertTrue(String.valueOf(owner.get("photo_with_ktp")).startsWith(host.backend.base() + "/documents/"));
    Intent instructionIntent = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(StoreInstructionActivity_.class.getName(),
        instructionIntent.getComponent().getClassName());
    assertEquals(3, instructionIntent.getIntExtra("state", -1));

    Activity instruction = host.open(instructionIntent);
    AppHost.find(instruction, "instruction_action_button").performClick();
    assertTrue(instruction.isFinishing());
    host.current();
    Shadows.shadowOf(form).receiveResult(instructionIntent,
        Shadows.shadowOf(instruction).getResultCode(), Shadows.shadowOf(instruction).getResultIntent());
    AppHost.idle();

    assertEquals(AppHost.describe(form), View.VISIBLE,
        AppHost.find(form, "step_content_1").getVisibility());
    ((TextView) AppHost.find(form, "information_edit")).setText("Toko Makmur");
    ((Spinner) AppHost.find(form, "information_spinner")).setSelection(1);
    AppHost.find(form, "submit_information_button").performClick();
    AppHost.idle();

    @SuppressWarnings("unchecked")
    Map<String, Object> store = (Map<String, Object>) owner.get("store");
    assertNotNull(AppHost.describe(form), store);
    assertEquals("Toko Makmur", store.get("store_name"));
    assertEquals("0", store.get("is_license"));
    assertEquals(String.valueOf(ownerId), store.get("store_owner_id"));
    assertEquals(View.VISIBLE, AppHost.find(form, "step_content_2").getVisibility());

    // The store's photo: the guide, then the camera; the photo uploaded is sent with the store
    // and the page moves on to the store's address.
    assertEquals("Ambil foto", ((TextView) AppHost.find(form, "choose_photo_button")).getText().toString());
    AppHost.find(form, "choose_photo_button").performClick();
    AppHost.idle();
    DialogFragment guide = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager()
        .findFragmentByTag("BaseFragment");
    assertNotNull(AppHost.describe(form), guide);
    guide.getDialog().getWindow().getDecorView()
        .findViewById(kudo.mobile.sdk.phantom.R.id.psdk_photo_guide_button).performClick();
    AppHost.idle();
    Intent storeCamera = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(CameraActivity_.class.getName(), storeCamera.getComponent().getClassName());
    takePicture(form, storeCamera);
    AppHost.find(form, "submit_photo_button").performClick();
    AppHost.idle();
    assertTrue(AppHost.describe(form),
        String.valueOf(store.get("store_photo")).startsWith(host.backend.base() + "/documents/"));
    assertEquals(View.VISIBLE, AppHost.find(form, "step_content_3").getVisibility());
  }

  /**
   * Owner's page, home address: the post code searched offers the areas it covers; the one
   * chosen fills the province/city/kecamatan/kelurahan lists and the post code, and the address
   * sent (step 2) opens the face photo's instruction, whose photo leads to the photo with the KTP.
   */
  @Test
  public void homeAddressFromThePostCodeIsSentThenTheFacePhotoIsTaken() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    Activity form = ownerFormFromTheKtpPhoto(agent);
    sendOwner(form);
    Map<String, Object> owner = host.backend.state.storeOwners.values().iterator().next();

    ((TextView) AppHost.find(form, "edit_address_search")).setText("40132");
    AppHost.find(form, "button_address_search").performClick();
    AppHost.idle();
    DialogFragment areas = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager()
        .findFragmentByTag("kudo.mobile.sdk.phantom.onboarding.form.address.ShippingSelectionDialog");
    assertNotNull(AppHost.describe(form), areas);
    View dialog = areas.getDialog().getWindow().getDecorView();
    assertEquals("40132", ((TextView) dialog.findViewById(
        kudo.mobile.sdk.phantom.R.id.shipping_selection_title)).getText().toString());
    ListView list = dialog.findViewById(kudo.mobile.sdk.phantom.R.id.shipping_selection_list);
    assertEquals(2, list.getAdapter().getCount());
    // A tap on the row's text chooses it, as a finger does.
    host.step("click:\"Lebak Siliwangi , Coblong , Bandung , Jawa Barat\"");
    AppHost.idle();

    assertEquals(AppHost.describe(form), "Jawa Barat", selected(form, "spinner_province"));
    assertEquals("Bandung", selected(form, "spinner_city"));
    assertEquals("Coblong", selected(form, "spinner_district"));
    assertEquals("Lebak Siliwangi", selected(form, "spinner_sub_district"));
    assertEquals("40132", ((TextView) AppHost.find(form, "edit_address_search")).getText().toString());

    ((TextView) AppHost.find(form, "address_edit")).setText("Jl. Tamansari No. 10");
    AppHost.find(form, "address_submit_button").performClick();
    AppHost.idle();
    assertEquals(AppHost.describe(form), "2", String.valueOf(owner.get("registration_step")));
    assertEquals("Jl. Tamansari No. 10", owner.get("address"));
    assertEquals("40132", owner.get("post_code"));
    assertEquals("9", owner.get("province_id"));
    assertEquals("22", owner.get("city_id"));
    assertEquals("2201", owner.get("kecamatan_id"));
    assertEquals("220102", owner.get("kelurahan_id"));

    // The face photo's instruction: its button opens the front camera, and the photo taken
    // brings the form to the photo with the KTP, which shows and uploads it.
    Intent faceIntent = Shadows.shadowOf(form).getNextStartedActivity();
    assertNotNull(AppHost.describe(form), faceIntent);
    assertEquals(StoreInstructionActivity_.class.getName(), faceIntent.getComponent().getClassName());
    assertEquals(2, faceIntent.getIntExtra("state", -1));
    Activity face = host.open(faceIntent);
    AppHost.find(face, "instruction_action_button").performClick();
    Intent faceCamera = Shadows.shadowOf(face).getNextStartedActivity();
    assertEquals(CameraActivity_.class.getName(), faceCamera.getComponent().getClassName());
    takePicture(face, faceCamera);
    assertTrue(AppHost.describe(face), face.isFinishing());
    host.current();
    Shadows.shadowOf(form).receiveResult(faceIntent, Shadows.shadowOf(face).getResultCode(),
        Shadows.shadowOf(face).getResultIntent());
    AppHost.idle();
    assertEquals(AppHost.describe(form), View.VISIBLE,
        AppHost.find(form, "btn_take_photo").getVisibility());
    assertTrue(AppHost.describe(form), AppHost.find(form, "btn_submit").isEnabled());
  }

  /** The text of a spinner's chosen row. */
  private static String selected(Activity activity, String spinner) {
    Object item = ((Spinner) AppHost.find(activity, spinner)).getSelectedItem();
    return item == null ? null : item.toString();
  }

  /**
   * The store form on the store's address (the owner and the store's information registered),
   * as the form shows it after the store's photo.
   */
  private Activity storeFormOnTheAddress(State.Agent agent, Map<String, Object> store) {
    Map<String, Object> owner = new java.util.LinkedHashMap<>();
    long ownerId = host.backend.state.nextId();
    owner.put("id", ownerId);
    owner.put("full_name", "Budi Santoso");
    owner.put("registration_step", 3);
    long storeId = host.backend.state.nextId();
    store.put("id", storeId);
    store.put("store_name", "Toko Makmur");
    owner.put("store", store);
    host.backend.state.storeOwners.put(ownerId, owner);
    OnboardingData data = new OnboardingData();
    data.setStoreOwnerId(ownerId);
    data.setStoreId(storeId);
    data.setStoreType(2);
    data.setPhoneNumberAgent(agent.phone);
    Activity form = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StorePhantomActivity_.class)
        .putExtra("step", 2)
        .putExtra("store", 2)
        .putExtra("onboardingData", Parcels.wrap(data)));
    assertEquals(AppHost.describe(form), View.VISIBLE,
        AppHost.find(form, "step_content_3").getVisibility());
    return form;
  }

  /**
   * Store form, the store's address then its proof of ownership: the post code searched (one
   * area) fills the lists, the point chosen on the map is kept, and the address is sent (step 6);
   * the document photographed is uploaded and sent (step 7); the review that follows sends the
   * store registration.
   */
  @Test
  public void storeAddressAndProofOfOwnershipLeadToTheReview() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    Map<String, Object> store = new java.util.LinkedHashMap<>();
    Activity form = storeFormOnTheAddress(agent, store);

    ((TextView) AppHost.find(form, "edit_address_search")).setText("40135");
    AppHost.find(form, "button_address_search").performClick();
    AppHost.idle();
    AppHost.idle();
    assertEquals(AppHost.describe(form), "Dago", selected(form, "spinner_sub_district"));
    assertEquals("Coblong", selected(form, "spinner_district"));
    ((TextView) AppHost.find(form, "address_edit")).setText("Jl. Ir. H. Juanda No. 5");

    // The map: the form opens it, and the point confirmed there comes back on the SDK's bus.
    AppHost.find(form, "button_address_location").performClick();
    Intent map = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(LocationActivity_.class.getName(), map.getComponent().getClassName());
    EventBus.getDefault().post(new LocationCoordinates("Jl. Ir. H. Juanda, Bandung", -6.89, 107.61));
    AppHost.idle();
    assertEquals("Jl. Ir. H. Juanda, Bandung",
        ((TextView) AppHost.find(form, "text_address_location")).getText().toString());

    AppHost.find(form, "submit_address_button").performClick();
    AppHost.idle();
    assertEquals(AppHost.describe(form), "Jl. Ir. H. Juanda No. 5", store.get("address"));
    assertEquals("40135", store.get("post_code"));
    assertEquals("9", store.get("province_id"));
    assertEquals("22", store.get("city_id"));
    assertEquals("2201", store.get("kecamatan_id"));
    assertEquals("220101", store.get("kelurahan_id"));
    assertEquals("-6.89", store.get("latitude"));
    assertEquals("107.61", store.get("longitude"));
    assertEquals("6", store.get("registration_step"));
    assertEquals(View.VISIBLE, AppHost.find(form, "step_content_4").getVisibility());

    // Proof of ownership: the source chooser, the camera, the photo uploaded, then sent.
    AppHost.find(form, "pick_evidence_button").performClick();
    AppHost.idle();
    DialogFragment sources = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager()
        .findFragmentByTag("image_picker");
    assertNotNull(AppHost.describe(form), sources);
    ListView choices = ((android.support.v7.app.AlertDialog) sources.getDialog()).getListView();
    choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
    AppHost.idle();
    Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(CameraActivity_.class.getName(), camera.getComponent().getClassName());
    takePicture(form, camera);
    AppHost.idle();
    AppHost.find(form, "submit_document_button").performClick();
    AppHost.idle();
    assertTrue(AppHost.describe(form),
        String.valueOf(store.get("other_document")).startsWith(host.backend.base() + "/documents/"));
    assertEquals("7", store.get("registration_step"));

    // The review page reads the owner's registration back; confirmed, it sends the store
    // registration under the owner's name, and the success instruction opens.
    AppHost.find(form, "confirmButton").performClick();
    AppHost.idle();
    Map<String, Object> registration = host.backend.state.storeRegistrations.get(
        Long.valueOf(String.valueOf(store.get("store_owner_id"))));
    assertNotNull(AppHost.describe(form), registration);
    assertEquals("Budi Santoso", registration.get("full_name"));
    assertEquals(store.get("store_owner_id"), registration.get("store_owner_id"));
    Intent done = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(StoreInstructionActivity_.class.getName(), done.getComponent().getClassName());
    assertEquals(4, done.getIntExtra("state", -1));
  }

  /**
   * The store's address sent with nothing chosen (no post code, area or point on the map): the
   * form marks it and sends nothing.
   */
  @Test
  public void storeAddressWithoutAnAreaIsNotSent() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    Map<String, Object> store = new java.util.LinkedHashMap<>();
    Activity form = storeFormOnTheAddress(agent, store);

    ((TextView) AppHost.find(form, "address_edit")).setText("Jl. Ir. H. Juanda No. 5");
    AppHost.find(form, "submit_address_button").performClick();
    // The mark is a short message at the foot of the page.
    Shadows.shadowOf(Looper.getMainLooper()).idle();

    assertFalse(AppHost.describe(form), store.containsKey("address"));
    assertEquals(View.VISIBLE, AppHost.find(form, "step_content_3").getVisibility());
    assertNotNull(AppHost.describe(form), AppHost.find(form, "\"Pilih lokasi toko di peta.\""));
  }

  /**
   * The field officers' store form (opened by name, in its default mode): the owner's data are
   * checked before the address is asked (a store name left empty keeps the page); the KTP photo
   * taken then leads to the form's confirmation.
   */
  @Test
  public void officersFormChecksTheOwnerThenTakesTheKtpPhoto() {
    Activity form = host.open(new Intent(RuntimeEnvironment.getApplication(),
        StoreFormActivity_.class));
    ((TextView) AppHost.find(form, "et_store_type")).setText("Warung");
    ((Spinner) AppHost.find(form, "sp_province")).setSelection(1);
    AppHost.find(form, "btn_personal_submit").performClick();
    AppHost.idle();
    assertNotNull(AppHost.describe(form),
        ((TextInputLayout) AppHost.find(form, "kil_store_name")).getError());
    assertFalse(AppHost.describe(form).contains("ktv_address "));

    ((TextView) AppHost.find(form, "et_store_name")).setText("Toko Makmur");
    AppHost.find(form, "btn_personal_submit").performClick();
    AppHost.idle();
    assertEquals(AppHost.describe(form), View.VISIBLE,
        AppHost.find(form, "ktv_address").getVisibility());
    assertFalse(AppHost.describe(form).contains("ktv_information_title "));

    AppHost.find(form, "btn_identity_next").performClick();
    Intent cameraIntent = Shadows.shadowOf(form).getNextStartedActivity();
    assertEquals(CameraActivity_.class.getName(), cameraIntent.getComponent().getClassName());
    takePicture(form, cameraIntent);
    assertEquals(AppHost.describe(form), View.VISIBLE,
        AppHost.find(form, "confirmation").getVisibility());
    assertFalse(AppHost.describe(form).contains("identity "));
  }
}
