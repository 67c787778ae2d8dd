package kudo.mobile.app.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.sdk.dss.Dss;
import kudo.mobile.sdk.dss.onboarding.ShortFormRegistrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-house SDKs' jobs, entered through the SDK's own entry points as its host app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class SdksJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    Dss.initialize(RuntimeEnvironment.getApplication(), "partner-key");
  }

  @After
  public void stop() {
    host.stop();
  }

  /** DSS short form: the registration opens on the city step, titled, with the city field. */
  @Test
  public void shortFormRegistrationOpensOnTheCityStep() {
    Activity menu = host.launch();
    Dss.startShortFormRegistration(menu, "dss-token");
    Activity screen = host.current();
    assertTrue(AppHost.describe(screen), screen instanceof ShortFormRegistrationActivity);
    assertEquals("dss-token", Dss.getToken());
    assertEquals(screen.getString(R.string.registrationTitle),
        ((ShortFormRegistrationActivity) screen).getSupportActionBar().getTitle().toString());
    assertTrue(AppHost.find(screen, "edit_text") instanceof TextView);
    assertEquals(0, ((TextView) AppHost.find(screen, "edit_text")).getText().length());
  }

  /** Back on the city step with no city chosen leaves the form at once, without the exit dialog. */
  @Test
  public void backOnTheCityStepWithoutACityLeavesAtOnce() {
    Activity menu = host.launch();
    Dss.startShortFormRegistration(menu, "dss-token");
    Activity screen = host.current();
    assertFalse(screen.isFinishing());
    host.step("back");
    assertTrue(screen.isFinishing());
  }
}
