package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.features.form.FormScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The grovo merchant registration form: a field officer opens a registration to re-upload from
 * the status list, completes it and sends it; the backend then lists it as waiting for
 * verification. The status list's filters open their dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class GrovoFormJobsTest {
  private AppHost host;
  private Application app;

  @Before
  public void start() throws Exception {
    // As in GrovoJobsTest: each test is a fresh process for the SDK's static set-up.
    Field initialized = GrovoSdk.class.getDeclaredField("initialized");
    initialized.setAccessible(true);
    initialized.set(null, false);
    host = new AppHost().start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  @Test
  public void completedRegistrationIsSentAndShowsItsSuccess() {
    Activity form = openFormFromTheStatusList("Warung Bu Sri");
    // The registration's saved parts fill the form.
    assertEquals(AppHost.describe(form), "Warung Bu Sri", text(form, "form_merchant_name"));
    assertEquals("Jl. Kenanga 12, Bandung", text(form, "form_store_address"));
    assertEquals("Sri Wahyuni", text(form, "form_owner_name"));

    host.step("type:form_merchant_name=Warung Sri Rejeki");
    host.step("type:form_ktp_id=3273014501800002");
    host.step("click:form_submit_button");
    for (int i = 0; i < 10 && !shows(form, "Pendaftaran terkirim"); i++) {
      AppHost.idle();
    }
    assertTrue(AppHost.describe(form), shows(form, "Pendaftaran terkirim"));
    assertFalse(AppHost.describe(form).contains("scroll_view "));

    // The backend keeps it under its new name, now waiting for verification.
    Activity list = openStatusList();
    assertTrue(AppHost.describe(list), shows(list, "Warung Sri Rejeki"));
    assertTrue(AppHost.describe(list), shows(list, "Menunggu verifikasi"));
    assertFalse(AppHost.describe(list), shows(list, "Unggah ulang"));
  }

  /** "Lokasi toko" opens the map at the phone's fix; the point confirmed shows in the form. */
  @Test
  @Config(shadows = DeviceGeocoderShadow.class)
  public void storeLocationIsPickedOnTheMap() {
    DeviceGeocoderShadow.knowPlace(-6.8915, 107.6105, "Jl. Tamansari No. 10", "Bandung");
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(-6.8915);
    fix.setLongitude(107.6105);
    Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    Activity form = openFormFromTheStatusList("Warung Bu Sri");
    assertEquals("Belum diisi", text(form, "form_store_location"));
    host.step("click:form_store_location");
    host.step("click:\"Konfirmasi lokasi\"");
    host.step("click:\"Ya\"");
    assertEquals(AppHost.describe(form), "Jl. Tamansari No. 10 Bandung",
        text(form, "form_store_location"));
  }

  @Test
  public void formWithoutTheMerchantNameIsNotSent() {
    Activity form = openFormFromTheStatusList("Warung Bu Sri");
    host.step("type:form_merchant_name=");
    host.step("click:form_submit_button");

    TextInputLayout name = (TextInputLayout) AppHost.find(form, "name_input");
    assertEquals(AppHost.describe(form), "Wajib diisi", String.valueOf(name.getError()));
    assertFalse(AppHost.describe(form), shows(form, "Pendaftaran terkirim"));
    // Nothing reached the backend: the registration still waits for its re-upload.
    Activity list = openStatusList();
    assertTrue(AppHost.describe(list), shows(list, "Warung Bu Sri"));
    assertTrue(AppHost.describe(list), shows(list, "Unggah ulang"));
  }

  @Test
  public void chosenCategoryLoadsItsSubCategories() {
    Activity form = openFormFromTheStatusList("Warung Bu Sri");
    Spinner category = (Spinner) AppHost.find(form, "form_business_category");
    Spinner subCategory = (Spinner) AppHost.find(form, "form_business_sub_category");
    for (int i = 0; i < 10 && !"Kafe".equals(String.valueOf(subCategory.getSelectedItem())); i++) {
      AppHost.idle();
    }
    // The registration's saved choices show, from the backend's lists.
    assertEquals(AppHost.describe(form), "Kuliner", String.valueOf(category.getSelectedItem()));
    assertEquals("Kafe", String.valueOf(subCategory.getSelectedItem()));

    category.setSelection(1);
    for (int i = 0; i < 10
        && !"Toko kelontong".equals(String.valueOf(subCategory.getItemAtPosition(0))); i++) {
      AppHost.idle();
    }
    // The backend answers the chosen category's sub-categories only.
    assertEquals("Retail", String.valueOf(category.getSelectedItem()));
    assertEquals(2, subCategory.getCount());
    assertEquals("Toko pakaian", String.valueOf(subCategory.getItemAtPosition(1)));

    host.step("click:form_submit_button");
    for (int i = 0; i < 10 && !shows(form, "Pendaftaran terkirim"); i++) {
      AppHost.idle();
    }
    assertTrue(AppHost.describe(form), shows(form, "Pendaftaran terkirim"));
  }

  @Test
  public void statusFilterOffersTheRegistrationStatuses() {
    openStatusList();
    host.step("click:first_container");
    Dialog filter = ShadowDialog.getLatestDialog();
    assertNotNull(filter);
    // The statuses the backend names, each to tick.
    View options = filter.getWindow().getDecorView();
    assertNotNull(AppHost.findText(options, "Unggah ulang"));
    assertNotNull(AppHost.findText(options, "Menunggu verifikasi"));
  }

  @Test
  public void dateFilterShowsItsCalendar() {
    Activity list = openStatusList();
    host.step("click:second_container");
    Dialog dates = ShadowDialog.getLatestDialog();
    assertNotNull(dates);
    View calendar = dates.findViewById(list.getResources()
        .getIdentifier("calendar_picker", "id", list.getPackageName()));
    assertTrue(calendar instanceof com.squareup.timessquare.CalendarPickerView);
    assertNotNull(AppHost.findText(dates.getWindow().getDecorView(), "Pilih"));
  }

  /** Officer 7's status list, once the backend's registrations are shown. */
  private Activity openStatusList() {
    GrovoHost.registrationStatus(host.launch());
    Activity list = host.current();
    for (int i = 0; i < 10 && !shows(list, "Toko Maju Jaya"); i++) {
      AppHost.idle();
    }
    return list;
  }

  /** Taps the merchant's row in the status list: the list opens its registration form. */
  private Activity openFormFromTheStatusList(String merchant) {
    Activity list = openStatusList();
    View row = AppHost.find(list, "\"" + merchant + "\"");
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    row.performClick();
    AppHost.idle();
    Activity form = host.current();
    assertTrue(AppHost.describe(form), form instanceof FormScreenActivity);
    for (int i = 0; i < 10 && text(form, "form_merchant_name").isEmpty(); i++) {
      AppHost.idle();
    }
    return form;
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  /** Whether a visible view of the activity shows the text. */
  private static boolean shows(Activity activity, String text) {
    try {
      AppHost.find(activity, "\"" + text + "\"");
      return true;
    } catch (IllegalArgumentException notShown) {
      return false;
    }
  }
}
