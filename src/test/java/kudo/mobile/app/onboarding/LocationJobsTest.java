package kudo.mobile.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.entity.session.UserTiered;
import kudo.mobile.app.help.HelpZendeskActivity_;
import kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_;
import kudo.mobile.app.onboarding.profile.verification.location.LocationActivity_;
import kudo.mobile.app.sdks.DeviceGeocoderShadow;
import kudo.mobile.app.service.KudoLocationServices_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.start.PlayServicesShadow;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The part's location jobs (the store-location screen, the location service) and the help
 * centre's contact list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesShadow.class)
public class LocationJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    OnboardingDevice.prepare();
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The phone's location fix, as Play services hands it to the app's location tracker. */
  private static void deviceFix(double latitude, double longitude) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    KudoMobileApplication_.getInstance().getServiceHolder().onLocationChanged(fix);
  }

  /**
   * Store location: the map opens on the store's address; an agent without a pinned store gets
   * the pin from the phone's first fix: it is sent to the backend and the screen returns it.
   */
  @Test
  public void storeLocationIsPinnedFromThePhonesFix() {
    Application app = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    UserTiered.StoreDataBean store = new UserTiered.StoreDataBean();
    store.setLatitude("-6.2");
    store.setLongitude("106.8");
    Activity screen = host.open(new Intent(app, LocationActivity_.class)
        .putExtra("userExtra", Parcels.wrap(new UserTiered(store))));
    assertNotNull("the map opens on the store's address",
        AppHost.find(screen, "\"-6.200000, 106.800000\""));

    deviceFix(-6.175, 106.827);
    AppHost.idle();

    assertEquals(1, host.backend.state.storeLocations.size());
    Map<String, String> pin = host.backend.state.storeLocations.get(0);
    assertEquals("-6.2", pin.get("latitude"));
    assertEquals("106.8", pin.get("longitude"));
    assertEquals("0", pin.get("pin_location"));
    assertTrue(screen.isFinishing());
    Intent result = Shadows.shadowOf(screen).getResultIntent();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    assertEquals(-6.2, result.getDoubleExtra("latitude", 0), 1e-9);
  }

  /** Store location: the map's point, which the device's geocoder knows, shows its address. */
  @Test
  @Config(shadows = DeviceGeocoderShadow.class)
  public void storeLocationShowsTheMapPointsAddress() {
    DeviceGeocoderShadow.knowPlace(-6.2, 106.8, "Jl. Jend. Sudirman No. 1", "Jakarta Pusat");
    Application app = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    UserTiered.StoreDataBean store = new UserTiered.StoreDataBean();
    store.setLatitude("-6.2");
    store.setLongitude("106.8");
    Activity screen = host.open(new Intent(app, LocationActivity_.class)
        .putExtra("userExtra", Parcels.wrap(new UserTiered(store))));
    AppHost.idle();
    TextView address = (TextView) AppHost.find(screen, "location_address");
    assertEquals(AppHost.describe(screen), "Jl. Jend. Sudirman No. 1 Jakarta Pusat",
        address.getText().toString().trim());
  }

  /**
   * Location service, one round: started as the app starts it, it sends the stored fix to the
   * backend, then queues its next round (after the tracker's interval).
   */
  @Test
  public void locationServiceSendsTheStoredFix() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    deviceFix(-6.1754, 106.8272);
    KudoLocationServices_.builder(app).start();
    Intent started = Shadows.shadowOf(app).getNextStartedService();
    assertEquals(KudoLocationServices_.class.getName(), started.getComponent().getClassName());

    ConcurrentLinkedQueue<Runnable> rounds = new ConcurrentLinkedQueue<>();
    BackgroundExecutor.setExecutor(rounds::add);
    ServiceController<KudoLocationServices_> service;
    try {
      service = Robolectric.buildService(KudoLocationServices_.class, started).create();
      Thread round = new Thread(rounds.poll());
      round.start();
      round.join(30000);
      AppHost.idle();
    } finally {
      BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }

    assertEquals(1, host.backend.state.deviceLocations.size());
    Map<String, String> report = host.backend.state.deviceLocations.get(0);
    // The app's JSON sends doubles rounded to two decimals (DoubleSerializer).
    assertEquals(-6.18, Double.parseDouble(report.get("latitude")), 1e-9);
    assertEquals(106.83, Double.parseDouble(report.get("longitude")), 1e-9);
    assertEquals("the next round is queued", 1, rounds.size());
    service.destroy();
  }

  /** Location service stopped (as the app stops it): its upload loop ends, no round follows. */
  @Test
  public void stoppedLocationServiceQueuesNoMoreRounds() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    deviceFix(-6.1754, 106.8272);
    ConcurrentLinkedQueue<Runnable> rounds = new ConcurrentLinkedQueue<>();
    BackgroundExecutor.setExecutor(rounds::add);
    try {
      ServiceController<KudoLocationServices_> service = Robolectric.buildService(
          KudoLocationServices_.class, new Intent(app, KudoLocationServices_.class)).create();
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

  /** Help, contact us: the support desk's channels (e-mail, phone) are listed. */
  @Test
  public void contactUsListsTheSupportChannels() {
    host.open(new Intent(RuntimeEnvironment.getApplication(), HelpZendeskActivity_.class));
    Activity contactUs = host.step("click:contact_us_button");
    assertTrue(AppHost.describe(contactUs), contactUs instanceof HelpZendeskContactUsActivity_);
    assertNotNull(AppHost.find(contactUs, "\"bantuan@kudo.test\""));
    assertNotNull(AppHost.find(contactUs, "\"1500123\""));
  }
}
