package kudo.mobile.app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivity;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bills part's jobs: the pulsa number input form (a number kept for the caller, a too short one refused).
 */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  private Activity openPulsaInputForm() {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), PulsaInputFormActivity.class));
  }

  @Test
  public void pulsaInputFormReturnsAValidNumberToTheCaller() {
    Activity form = openPulsaInputForm();
    host.step("type:customer_phone_input=081234567890");
    host.step("click:submit_button");
    ShadowActivity shadow = Shadows.shadowOf(form);
    assertTrue(form.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    assertEquals("081234567890", shadow.getResultIntent().getStringExtra("saved_number"));
    assertTrue(shadow.getResultIntent().getBooleanExtra("saving_number", false));
  }

  @Test
  public void pulsaInputFormRejectsATooShortNumber() {
    Activity form = openPulsaInputForm();
    host.step("type:customer_phone_input=0812");
    host.step("click:submit_button");
    assertFalse(form.isFinishing());
    assertTrue(AppHost.find(form, "\"Nomor harus terdiri dari 8-14 angka\"").isShown());
  }
}
