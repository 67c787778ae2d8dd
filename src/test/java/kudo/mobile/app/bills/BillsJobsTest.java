package kudo.mobile.app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivity;
import kudo.mobile.app.billpay.form.BillpayInputFormActivity;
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
 * The bills part's jobs: the pulsa number input form (a number kept for the caller, a too short one refused),
 * and the bill payment input form (a customer id under the utility's minimum length refused).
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

  @Test
  public void billpayInputFormAppliesTheUtilitysMinimumLength() {
    Map<String, Object> typeDetail = new LinkedHashMap<>();
    typeDetail.put("title_customer_id", "Nomor Meter");
    typeDetail.put("min_length_customer_id", 10);
    typeDetail.put("max_length_customer_id", 12);
    Map<String, Object> utility = new LinkedHashMap<>();
    utility.put("name", "PLN Prabayar");
    utility.put("type", 1);
    utility.put("type_detail", typeDetail);
    synchronized (host.backend.state) {
      host.backend.state.utilities.put(7, utility);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillpayInputFormActivity.class)
        .putExtra("extra_billpay_title", "PLN")
        .putExtra("extra_billpay_utility_id", 7)
        .putExtra("extra_billpay_utility_group_id", -1);
    Activity form = host.open(intent);
    host.step("type:amount_edit_text=123456");
    // The form validates 500 ms after the last keystroke, on a timer thread: let it run.
    TextView error = (TextView) AppHost.find(form, "billpay_form_title");
    for (int i = 0; i < 10 && error.getText().length() == 0; i++) {
      AppHost.idle();
    }
    assertFalse(form.isFinishing());
    assertEquals("Minimal 10 digit", error.getText().toString());
    assertTrue(error.isShown());
  }
}
