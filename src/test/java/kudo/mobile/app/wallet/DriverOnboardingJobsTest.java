/*
 * Robolectric tests of the driver registration success screen. Each test starts a fresh AppHost
 * and stops it afterwards, and points the driver-onboarding modules. Each then opens
 * DriverSuccessRegistrationActivity with an extra_full_name extra and checks that the screen is
 * dismissed: one test by its close button, after checking the message built from the name, and the
 * other by the host's back step.
 */
package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationActivity;

import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The driver onboarding jobs: the completed registrations (the stand-in refuses a guest), the
 * success screen of a registration, and the old driver menu with its information page.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOnboardingJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    WalletTestSupport.pointModules("driver-onboarding");
  }

  @After
  public void stop() {
    host.stop();
  }

  @Test
  public void successScreenNamesTheRegisteredDriverAndCloses() {
    Activity success = host.open(new Intent(RuntimeEnvironment.getApplication(),
        DriverSuccessRegistrationActivity.class).putExtra("extra_full_name", "Budi Santoso"));
    // The name passed as extra_full_name appears in the middle of this sentence, so a different or
    // absent extra changes the exact string compared here.
    assertEquals("Pendaftaran Budi Santoso sebagai pengemudi berhasil dikirim.",
        ((TextView) AppHost.find(success, "message_text")).getText().toString());
    AppHost.find(success, "\"Tutup\"").performClick();
    // Work queued by the click is run before isFinishing is read; without idling, the finish might
    // not have happened yet.
    AppHost.idle();
    assertTrue(success.isFinishing());
  }

  @Test
  public void backOnTheSuccessScreenClosesIt() {
    Activity success = host.open(new Intent(RuntimeEnvironment.getApplication(),
        DriverSuccessRegistrationActivity.class).putExtra("extra_full_name", "Budi Santoso"));
    host.step("back");
    assertTrue(success.isFinishing());
  }

}
