/*
 * Robolectric tests of the refusal rules of the FIF loan filing form. openForm builds the form
 * data with Gson from inline JSON, then opens FifLoanFilingFormActivity_ through an AppHost with
 * the bank group extras. Both tests press submit and check that a warning text appears and that
 * the form stays on top. The first test submits an untouched form without the terms accepted. The
 * second fills every field but two and ticks the terms before submitting.
 */
package kudo.mobile.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import kudo.mobile.app.balancetopup.fif.form.FifFormDataDetailResult;
import kudo.mobile.app.balancetopup.fif.form.FifLoanFilingFormActivity_;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The FIF loan filing form's rule, on the form opened as the loan info screen opens it
 * (showFifForm): the form data the financing detail request returned, the bank's group id, name
 * and request url. The form sent is TopUpJobsTest's financed top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class FifJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Each choice list has a single option, so every spinner has one pick; the loan bounds are
   * 1000000 to 5000000 and the terms of payment are 6 and 12.
   */
  private Activity openForm() {
    FifFormDataDetailResult form = new Gson().fromJson("{"
        + "\"form_rules\":{\"min_request_loan\":1000000,\"max_request_loan\":5000000},"
        + "\"signature\":\"sig-1\","
        + "\"user_form_data\":{\"fullname\":\"Siti Aminah\",\"birthdate\":\"1990-01-10\","
        + "\"handphone\":\"081234567890\",\"email\":\"siti@example.com\"},"
        + "\"monthly_installment_calculation_url\":\"fif/installment\","
        + "\"form_field_entries\":{"
        + "\"education\":[{\"education_id\":1,\"education_name\":\"SMA\"}],"
        + "\"house_ownership\":[{\"house_ownership_id\":1,\"house_ownership_name\":\"Milik Sendiri\"}],"
        + "\"martial_status\":[{\"martial_status_id\":1,\"martial_status_name\":\"Menikah\"}],"
        + "\"jobs\":[{\"job_id\":1,\"job_name\":\"Wiraswasta\"}],"
        + "\"term_of_payment\":[6,12]},"
        + "\"form_term_and_condition\":{\"body\":[\"Saya menyetujui syarat pinjaman\"],"
        + "\"preface\":\"Syarat\",\"body_url\":{\"url_tag\":\"tnc\",\"url\":\"https://127.0.0.1/tnc\"}}"
        + "}", FifFormDataDetailResult.class);
    return host.open(new Intent(RuntimeEnvironment.getApplication(), FifLoanFilingFormActivity_.class)
        .putExtra("fifFormData", Parcels.wrap(form))
        .putExtra("bankGroupId", 21)
        .putExtra("formSubmitUrl", "fif/request")
        .putExtra("bankGroupName", "FIF"));
  }

  @Test
  public void submitWithoutAcceptingTheTermsIsRefused() {
    Activity form = openForm();
    AppHost.find(form, "btn_fif_form_submit").performClick();
    AppHost.idle();
    // allText searches all text on the screen, so the warning is found wherever the form shows it.
    assertTrue(WalletTestSupport.allText(form)
        .contains("Setujui syarat dan ketentuan terlebih dahulu"));
    // The form stays on top, so submitting was refused before anything was sent.
    assertEquals(form, host.current());
  }

  /** Left without the place of birth and the KTP address, the form asks for them and sends nothing. */
  @Test
  public void formWithoutPlaceOfBirthAndKtpAddressIsRefused() {
    Activity form = openForm();
    // The steps are one string split on ";", so no step may contain a semicolon. The loan value
    // 2000000 is inside openForm's bounds, "12 bulan" matches term 12, and the terms box is ticked
    // last, so the refusal comes from the unfilled fields.
    for (String step : ("type:et_fif_form_filler_email_account=siti@example.com;"
        + "type:et_fif_form_filler_living_address=Jl. Merdeka 1;"
        + "type:et_fif_form_filler_living_address_zip_code=40111;"
        + "type:et_fif_form_filler_second_no_handphone=081298765432;"
        + "type:et_fif_form_filler_no_home_telephone=0221234567;"
        + "type:et_fif_form_filler_no_office_telephone=0227654321;"
        + "click:spn_fif_form_filler_marital_status;click:\"Menikah\";"
        + "click:spn_fif_form_filler_number_of_dependants;click:\"2\";"
        + "click:spn_fif_form_filler_home_ownsership_status;click:\"Milik Sendiri\";"
        + "click:spn_fif_form_filler_education;click:\"SMA\";"
        + "click:spn_fif_form_filler_occupation;click:\"Wiraswasta\";"
        + "click:spn_fif_form_filler_term_of_payment;click:\"12 bulan\";"
        + "type:et_fif_form_filler_loan_value=2000000;click:btn_continue_fif_form_loan_information;"
        + "click:cb_fif_form_term_and_condition").split(";")) {
      host.step(step);
    }
    AppHost.find(form, "btn_fif_form_submit").performClick();
    AppHost.idle();
    assertTrue(WalletTestSupport.allText(form).contains("Lengkapi data yang wajib diisi"));
    assertEquals(form, host.current());
  }
}
