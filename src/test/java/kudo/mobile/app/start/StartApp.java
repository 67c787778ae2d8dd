package kudo.mobile.app.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import kudo.mobile.app.R;

import kudo.mobile.app.sdks.DeviceGeocoderShadow;
import kudo.mobile.app.sdks.DeviceLocationShadow;
import kudo.mobile.app.sdks.DevicePlayServicesShadow;
import kudo.mobile.sdk.phantom.service.PhantomLocationServices_;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): creates the Application from the manifest, starts the backend
 * stand-in, opens the launcher, then runs the steps given in -Dsteps (separated by ';'), and after
 * each prints the screen as text and saves a PNG under target/screens. Its device has Google Play
 * services, as the phones the app runs on do: their clients connect, the fused location provider
 * gives the phone's GPS fix (in Bandung, at the first place below) and a geocoder knows the places
 * below; the phantom SDK's location service runs while the SDK has it started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
    shadows = {WebPageShadow.class, PlayServicesShadow.class, DevicePlayServicesShadow.class,
        DeviceLocationShadow.class, DeviceGeocoderShadow.class})
public class StartApp {
  private ServiceController<PhantomLocationServices_> phantomLocation;
  /** The toasts shown up to the last printed screen. */
  private static int toasts;

  @Test
  public void start() throws Exception {
    listenWhereTheStringsName();
    DeviceGeocoderShadow.knowPlace(-6.885, 107.6135, "Jl. Ir. H. Juanda No. 5",
        "Dago, Coblong, Bandung, Jawa Barat 40135");
    DeviceGeocoderShadow.knowPlace(-6.8915, 107.6105, "Jl. Tamansari No. 10",
        "Lebak Siliwangi, Coblong, Bandung, Jawa Barat 40132");
    DeviceGeocoderShadow.knowPlace(-6.175392, 106.827153, "Monumen Nasional",
        "Gambir, Jakarta Pusat, DKI Jakarta 10110");
    Application app = RuntimeEnvironment.getApplication();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(-6.885);
    fix.setLongitude(107.6135);
    Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    AppHost host = new AppHost().start();
    try {
      System.out.println(">> start");
      Activity activity = host.launch();
      show(host, activity);
      String steps = System.getProperty("steps", "");
      for (String step : steps.split(";")) {
        if (!step.trim().isEmpty()) {
          System.out.println(">> " + step.trim());
          activity = host.step(step.trim());
          if (runPhantomLocation(app)) {
            AppHost.idle();
            activity = host.current();
          }
          show(host, activity);
        }
      }
    } finally {
      host.stop();
    }
  }

  /**
   * The phantom SDK's location service as a phone runs it: created when the SDK starts it (its
   * screens stop it, then start it again), destroyed when stopped. Robolectric only records both.
   * True when it was started.
   */
  private boolean runPhantomLocation(Application app) {
    ComponentName service = new ComponentName(app, PhantomLocationServices_.class);
    for (Intent stopped; (stopped = Shadows.shadowOf(app).getNextStoppedService()) != null; ) {
      if (phantomLocation != null && service.equals(stopped.getComponent())) {
        phantomLocation.destroy();
        phantomLocation = null;
      }
    }
    boolean started = false;
    for (Intent intent; (intent = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
      if (phantomLocation == null && service.equals(intent.getComponent())) {
        // Its rounds only sleep an interval (an hour) and sleep again; a sleep moves Robolectric's
        // clock on at once, so they are left out.
        BackgroundExecutor.setExecutor(round -> { });
        try {
          phantomLocation = Robolectric.buildService(PhantomLocationServices_.class, intent).create()
              .startCommand(0, 1);
        } finally {
          BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        }
        started = true;
      }
    }
    return started;
  }

  /**
   * The stand-in listens at the port the app's web and share base URLs name (web_url_dev), unless
   * -Dbackend.port names one; a free one when another start command holds it.
   */
  private static void listenWhereTheStringsName() {
    if (System.getProperty("backend.port") != null) {
      return;
    }
    int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.web_url_dev))
        .getPort();
    try (ServerSocket free = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"))) {
      System.setProperty("backend.port", String.valueOf(port));
    } catch (IOException taken) {
      System.out.println("[backend] port " + port + " is taken: the app's web pages won't reach us");
    }
  }

  private static void show(AppHost host, Activity activity) throws Exception {
    System.out.print(AppHost.describe(activity));
    // A toast shown since, as the user reads it over the screen.
    if (ShadowToast.shownToastCount() > toasts) {
      toasts = ShadowToast.shownToastCount();
      System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }
    System.out.println("   [png] " + host.screenshot(activity));
  }
}
