package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.start.PlayServicesShadow;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.location.ActivityHolder;
import kudo.mobile.sdk.phantom.location.AgentLocationHolder;
import kudo.mobile.sdk.phantom.location.LocationCoordinates;
import kudo.mobile.sdk.phantom.onboarding.location.LocationActivity_;
import kudo.mobile.sdk.phantom.service.DetectedActivitiesIntentService;
import kudo.mobile.sdk.phantom.service.PhantomLocationServices;
import kudo.mobile.sdk.phantom.service.PhantomLocationServices_;
import kudo.mobile.sdk.phantom.service.PhantomService;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phantom SDK's location jobs: the store-location map that the address forms open (the point
 * chosen goes back to the form), the SDK's location service that the map starts, and the
 * detected-activity service that Play services' activity updates start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesShadow.class, DeviceGeocoderShadow.class})
public class PhantomLocationJobsTest {
  private static final double PHONE_LATITUDE = -6.175392;
  private static final double PHONE_LONGITUDE = 106.827153;

  private AppHost host;
  private Application app;
  private final FormSide form = new FormSide();

  /** The SDK builds its API clients once per process, so the stand-in keeps one address. */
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
    // Each test names its own places.
    DeviceGeocoderShadow.reset();
    host = new AppHost().start();
    app = RuntimeEnvironment.getApplication();
    // The agent allowed the location permission when the screen asked.
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    EventBus.getDefault().register(form);
  }

  @After
  public void stop() {
    EventBus.getDefault().unregister(form);
    host.stop();
  }

  /** What the address forms hear on the SDK's event bus (their onEvent methods). */
  public static final class FormSide {
    final List<LocationCoordinates> chosen = new CopyOnWriteArrayList<>();
    final List<ActivityHolder> activities = new CopyOnWriteArrayList<>();
    volatile CountDownLatch activityPosted = new CountDownLatch(1);

    public void onEvent(LocationCoordinates coordinates) {
      chosen.add(coordinates);
    }

    public void onEvent(ActivityHolder holder) {
      activities.add(holder);
      activityPosted.countDown();
    }

    public void onEvent(AgentLocationHolder holder) {
    }
  }

  /** The map as the address form opens it, on the form's coordinates. */
  private Activity openMap(String latitude, String longitude) {
    return host.open(new LocationActivity_.IntentBuilder(app)
        .status(1).latitude(latitude).longitude(longitude).get());
  }

  /** The SDK's location service as the map started it (after stopping any earlier one). */
  public static Intent startedLocationService(Application app) {
    Intent started = null;
    for (Intent next = Shadows.shadowOf(app).getNextStartedService(); next != null;
        next = Shadows.shadowOf(app).getNextStartedService()) {
      if (next.getComponent() != null
          && PhantomLocationServices_.class.getName().equals(next.getComponent().getClassName())) {
        started = next;
      }
    }
    return started;
  }

  /** The phone's fix, as Play services' fused provider hands it to the service's listener. */
  public static void deviceFix(PhantomLocationServices service, double latitude, double longitude)
      throws Exception {
    Field client = PhantomLocationServices.class.getDeclaredField("locationClient");
    client.setAccessible(true);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    ((PhantomService) client.get(service)).onLocationChanged(fix);
  }

  /** Confirm, then the dialog's button: the screen returns the point and finishes. */
  private static void confirm(Activity map) {
    AppHost.find(map, "confirmButton").performClick();
    AppHost.idle();
    DialogFragment confirm = (DialogFragment) ((FragmentActivity) map).getSupportFragmentManager()
        .findFragmentByTag("confirmation");
    confirm.getDialog().findViewById(kudo.mobile.sdk.phantom.R.id.dialog_button).performClick();
    AppHost.idle();
    assertTrue(map.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(map).getResultCode());
  }

  private static void idle(int rounds) {
    for (int i = 0; i < rounds; i++) {
      AppHost.idle();
    }
  }

  /**
   * Store location: the map opens on the form's point and shows its address; the phone's fix
   * comes in, the agent taps the search field and the map goes to the phone's place; confirming
   * it returns the point and its address to the form.
   */
  @Test
  public void chosenLocationGoesBackToTheForm() throws Exception {
    DeviceGeocoderShadow.knowPlace(-6.2, 106.8, "Jl. Jend. Sudirman No. 1", "Jakarta Pusat");
    DeviceGeocoderShadow.knowPlace(PHONE_LATITUDE, PHONE_LONGITUDE, "Jl. Medan Merdeka Barat",
        "Gambir, Jakarta Pusat");
    Activity map = openMap("-6.2", "106.8");
    idle(1);
    assertNotNull(AppHost.describe(map), AppHost.find(map, "\"-6.200000, 106.800000\""));
    TextView address = (TextView) AppHost.find(map, "addressText");
    assertEquals("Jl. Jend. Sudirman No. 1 Jakarta Pusat", address.getText().toString().trim());

    ServiceController<PhantomLocationServices_> service = Robolectric.buildService(
        PhantomLocationServices_.class, startedLocationService(app));
    ConcurrentLinkedQueue<Runnable> rounds = new ConcurrentLinkedQueue<>();
    BackgroundExecutor.setExecutor(rounds::add);
    try {
      service.create();
    } finally {
      BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }
    deviceFix(service.get(), PHONE_LATITUDE, PHONE_LONGITUDE);
    AppHost.idle();
    TextView search = (TextView) AppHost.find(map, "searchField");
    assertEquals("Cari tempat", String.valueOf(search.getHint()));
    search.clearFocus();
    search.requestFocus();
    idle(3);
    assertNotNull(AppHost.describe(map), AppHost.find(map, "\"-6.175392, 106.827153\""));
    assertEquals("Jl. Medan Merdeka Barat Gambir, Jakarta Pusat", address.getText().toString().trim());

    confirm(map);
    Intent result = Shadows.shadowOf(map).getResultIntent();
    assertEquals(PHONE_LATITUDE, result.getDoubleExtra("latitude", 0), 1e-6);
    assertEquals(PHONE_LONGITUDE, result.getDoubleExtra("longitude", 0), 1e-6);
    assertEquals(1, form.chosen.size());
    LocationCoordinates chosen = form.chosen.get(0);
    assertEquals("Jl. Medan Merdeka Barat Gambir, Jakarta Pusat", chosen.getName().trim());
    assertEquals(PHONE_LATITUDE, chosen.getLatitude(), 1e-6);
    assertEquals(PHONE_LONGITUDE, chosen.getLongitude(), 1e-6);
    service.destroy();
  }

  /**
   * Store location, searched: typing a name lists the places found (each row with its name and
   * address, the last row the search's logo); tapping one moves the map there and, confirmed, the
   * place goes back to the form.
   */
  @Test
  @Config(shadows = {DevicePlayServicesShadow.class, DeviceFilterShadow.class})
  public void pickedPlaceGoesBackToTheForm() throws Exception {
    DeviceGeocoderShadow.knowPlace(-6.2, 106.8, "Jl. Jend. Sudirman No. 1", "Jakarta Pusat");
    DeviceGeocoderShadow.knowPlace(-6.175392, 106.827153, "Monumen Nasional",
        "Gambir, Jakarta Pusat");
    DeviceGeocoderShadow.knowPlace(-6.176684, 106.830653, "Stasiun Gambir",
        "Gambir, Jakarta Pusat");
    Activity map = openMap("-6.2", "106.8");
    idle(1);
    AutoCompleteTextView search = (AutoCompleteTextView) AppHost.find(map, "searchField");
    // The screen's window is shown and has the focus, as on a phone (Robolectric's stays hidden).
    Object window = map.getWindow().getDecorView().getViewRootImpl();
    ReflectionHelpers.callInstanceMethod(window, "handleAppVisibility",
        ReflectionHelpers.ClassParameter.from(boolean.class, true));
    ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
    AppHost.idle();
    search.requestFocus();
    search.setText("Gambir");
    // The search runs on the filter's worker thread; its places come back on the main looper.
    for (int i = 0; i < 10 && !search.isPopupShowing(); i++) {
      AppHost.idle();
    }

    assertTrue(AppHost.describe(map), search.isPopupShowing());
    ListView list = Shadows.shadowOf(app).getLatestListPopupWindow().getListView();
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Monumen Nasional",
        ((TextView) row.findViewById(kudo.mobile.sdk.phantom.R.id.primaryText)).getText().toString());
    assertEquals("Monumen Nasional, Gambir, Jakarta Pusat",
        ((TextView) row.findViewById(kudo.mobile.sdk.phantom.R.id.secondaryText)).getText().toString());
    assertNotNull("the last row is the search's logo", list.getAdapter().getView(2, null, list)
        .findViewById(kudo.mobile.sdk.phantom.R.id.footerLogo));
    list.performItemClick(row, 0, 0);
    idle(2);

    assertNotNull(AppHost.describe(map), AppHost.find(map, "\"-6.175392, 106.827153\""));
    TextView address = (TextView) AppHost.find(map, "addressText");
    assertEquals("Monumen Nasional Gambir, Jakarta Pusat", address.getText().toString().trim());
    confirm(map);
    assertEquals(1, form.chosen.size());
    assertEquals("Monumen Nasional Gambir, Jakarta Pusat", form.chosen.get(0).getName().trim());
    assertEquals(-6.175392, form.chosen.get(0).getLatitude(), 1e-6);
    assertEquals(106.827153, form.chosen.get(0).getLongitude(), 1e-6);
  }

  /** A point the geocoder can't name: "location not found", and it can't be confirmed. */
  @Test
  public void unknownPlaceCannotBeConfirmed() {
    Activity map = openMap("-6.3", "106.9");
    idle(1);
    assertNotNull(((FragmentActivity) map).getSupportFragmentManager()
        .findFragmentByTag("location_not_found"));
    assertFalse(AppHost.find(map, "confirmButton").isEnabled());
    assertTrue(form.chosen.isEmpty());
  }

  /**
   * The map on a phone whose Play services can't be reached: the place search can't connect, and
   * the screen says its places can't be loaded.
   */
  @Test
  public void placeSearchThatCannotConnectSaysSo() {
    DeviceGeocoderShadow.knowPlace(-6.2, 106.8, "Jl. Jend. Sudirman No. 1", "Jakarta Pusat");
    Activity map = openMap("-6.2", "106.8");
    idle(1);
    assertNotNull(AppHost.describe(map), AppHost.find(map, "\"Daftar tempat tidak dapat dimuat.\""));
  }

  /**
   * The SDK's location service, one round, started by the map as the SDK starts it: the phone's
   * fix is kept in the SDK's settings and the next round is queued; a form without coordinates
   * then opens the map on the kept fix.
   */
  @Test
  public void locationServiceKeepsThePhonesFix() throws Exception {
    Activity first = openMap("-6.2", "106.8");
    assertEquals(PhantomLocationServices_.class.getName(),
        Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
    Intent started = startedLocationService(app);
    assertNotNull("the map starts the SDK's location service", started);

    ConcurrentLinkedQueue<Runnable> rounds = new ConcurrentLinkedQueue<>();
    BackgroundExecutor.setExecutor(rounds::add);
    ServiceController<PhantomLocationServices_> service;
    try {
      service = Robolectric.buildService(PhantomLocationServices_.class, started).create()
          .startCommand(0, 1);
      deviceFix(service.get(), PHONE_LATITUDE, PHONE_LONGITUDE);
      Thread round = new Thread(rounds.poll());
      round.start();
      round.join(30000);
      AppHost.idle();
    } finally {
      BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }
    AppPreferences sdkSettings = new AppPreferences(app);
    assertEquals(String.valueOf(PHONE_LATITUDE), sdkSettings.locationLatitude().get());
    assertEquals(String.valueOf(PHONE_LONGITUDE), sdkSettings.locationLongitude().get());
    assertEquals("the next round is queued", 1, rounds.size());
    service.destroy();
    first.finish();

    Activity map = openMap("0.0", "0.0");
    assertNotNull(AppHost.describe(map), AppHost.find(map, "\"-6.175392, 106.827153\""));
  }

  /** The SDK's location service stopped (as the map and the welcome stop it): no round follows. */
  @Test
  public void stoppedLocationServiceQueuesNoMoreRounds() throws Exception {
    ConcurrentLinkedQueue<Runnable> rounds = new ConcurrentLinkedQueue<>();
    BackgroundExecutor.setExecutor(rounds::add);
    try {
      ServiceController<PhantomLocationServices_> service = Robolectric.buildService(
          PhantomLocationServices_.class, new Intent(app, PhantomLocationServices_.class)).create();
      Thread round = new Thread(rounds.poll());
      round.start();
      round.join(30000);
      service.destroy();
      round = new Thread(rounds.poll());
      round.start();
      round.join(30000);
      AppHost.idle();
    } finally {
      BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }
    assertEquals("no round after the service is destroyed", 0, rounds.size());
  }

  /**
   * Detected activity, as Play services' activity updates start the SDK's service: the most
   * probable activity is published on the event bus; an intent without a result is dropped.
   */
  @Test
  public void detectedActivityIsPublished() throws Exception {
    Intent empty = new Intent(app, DetectedActivitiesIntentService.class);
    Intent update = new Intent(app, DetectedActivitiesIntentService.class);
    SafeParcelableSerializer.serializeToIntentExtra(new ActivityRecognitionResult(
            new DetectedActivity(DetectedActivity.IN_VEHICLE, 90), System.currentTimeMillis(),
            SystemClock.elapsedRealtime() + 1),
        update, "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");

    ServiceController<DetectedActivitiesIntentService> service =
        Robolectric.buildService(DetectedActivitiesIntentService.class, empty).create()
            .startCommand(0, 1);
    service.withIntent(update).startCommand(0, 2);
    assertTrue(form.activityPosted.await(20, TimeUnit.SECONDS));
    Thread.sleep(200);

    assertEquals(1, form.activities.size());
    Field detected = ActivityHolder.class.getDeclaredField("activity");
    detected.setAccessible(true);
    DetectedActivity activity = (DetectedActivity) detected.get(form.activities.get(0));
    assertEquals(DetectedActivity.IN_VEHICLE, activity.getType());
    assertEquals(90, activity.getConfidence());
    service.destroy();
  }
}
