package kudo.mobile.app.start;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import kudo.mobile.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): creates the Application from the manifest, starts the backend
 * stand-in, opens the launcher, then runs the steps given in -Dsteps (separated by ';'), and after
 * each prints the screen as text and saves a PNG under target/screens. Its device has Google Play
 * services, as the phones the app runs on do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
    shadows = {WebPageShadow.class, PlayServicesShadow.class})
public class StartApp {

  @Test
  public void start() throws Exception {
    listenWhereTheStringsName();
    AppHost host = new AppHost().start();
    try {
      Activity activity = host.launch();
      show(host, activity, "start");
      String steps = System.getProperty("steps", "");
      for (String step : steps.split(";")) {
        if (!step.trim().isEmpty()) {
          activity = host.step(step.trim());
          show(host, activity, step.trim());
        }
      }
    } finally {
      host.stop();
    }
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

  private static void show(AppHost host, Activity activity, String step) throws Exception {
    System.out.println(">> " + step);
    System.out.print(AppHost.describe(activity));
    System.out.println("   [png] " + host.screenshot(activity));
  }
}
