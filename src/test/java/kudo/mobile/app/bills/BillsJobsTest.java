package kudo.mobile.app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.airtime.pulsainputform.PulsaInputFormActivity;
import kudo.mobile.app.billpay.databinding.BillpayInputFormActivityBinding;
import kudo.mobile.app.billpay.form.BillpayInputFormActivity;
import kudo.mobile.app.billpay.form.inquiry.BillpayInquiryActivity;
import kudo.mobile.app.billpay.form.listselection.BillpayListSelectionActivity;
import kudo.mobile.app.billpay.form.searchselection.BillpayListSearchSelectionActivity;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bills part's jobs: the pulsa number input form (a number kept for the caller, a too short
 * one refused), and the bill payment form as the seeded agent: a nominal picked from its list,
 * the inquiry and its pay to the order; a customer id under the utility's minimum length refused,
 * the search selection's filter, and a guest sent to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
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
    assertTrue(waitFor(form, "Nomor harus terdiri dari 8-14 angka").isShown());
  }

  @Test
  public void billpayInputFormAppliesTheUtilitysMinimumLength() {
    Activity form = openBillpayForm(7);
    host.step("type:amount_edit_text=123456");
    // The form validates 500 ms after the last keystroke, on a timer thread: let it run.
    View root = form.getWindow().getDecorView();
    for (int i = 0; i < 10 && AppHost.findText(root, "Minimal 11 digit") == null; i++) {
      AppHost.idle();
    }
    assertFalse(form.isFinishing());
    assertEquals("Minimal 11 digit",
        ((TextView) AppHost.find(form, "billpay_form_title")).getText().toString());
  }

  /** The view showing the text, letting the app run (layout passes, answers) until it shows. */
  static View waitFor(Activity activity, String text) {
    for (int i = 0; ; i++) {
      try {
        return AppHost.find(activity, "\"" + text + "\"");
      } catch (IllegalArgumentException e) {
        if (i == 5) {
          System.out.println("SCREEN " + AppHost.describe(activity));
          throw e;
        }
        activity.getWindow().getDecorView().requestLayout();
        AppHost.idle();
      }
    }
  }

  /** A bill payment utility of the given layout type whose items are picked from a list. */
  private void addSelectionUtility(int id, int type, String... names) {
    Map<String, Object> typeDetail = new LinkedHashMap<>();
    typeDetail.put("title_customer_id", "Nomor Pelanggan");
    typeDetail.put("min_length_customer_id", 6);
    typeDetail.put("max_length_customer_id", 16);
    typeDetail.put("title_dropdown", "Paket");
    typeDetail.put("placeholder_dropdown", "Pilih paket");
    typeDetail.put("selection_title_list", "Daftar paket");
    typeDetail.put("selection_hint", "Cari paket");
    List<Map<String, Object>> items = new ArrayList<>();
    for (int i = 0; i < names.length; i++) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("id", 100 + i);
      item.put("name", names[i]);
      item.put("price", 50000 * (i + 1));
      item.put("ref_id", "PKT" + (100 + i));
      item.put("published", true);
      items.add(item);
    }
    Map<String, Object> utility = new LinkedHashMap<>();
    utility.put("name", "TV Kabel");
    utility.put("type", type);
    utility.put("type_detail", typeDetail);
    utility.put("items", items);
    synchronized (host.backend.state) {
      host.backend.state.utilities.put(id, utility);
    }
  }

  private Activity openBillpayForm(int utilityId) {
    return host.open(new Intent(RuntimeEnvironment.getApplication(), BillpayInputFormActivity.class)
        .putExtra("extra_billpay_title", "TV Kabel")
        .putExtra("extra_billpay_utility_id", utilityId)
        .putExtra("extra_billpay_utility_group_id", -1));
  }

  @Test
  public void billpayFormInquiresThePickedNominalAndOrdersIt() {
    BillsHost.signIn(host);
    // The Kios tab's "Listrik PLN" item (type 19, utility 7) opens the form.
    Activity form = BillsHost.kios(host, "Listrik PLN");
    assertTrue(form instanceof BillpayInputFormActivity);
    host.step("type:amount_edit_text=512345678901");
    Activity list = host.step("click:billpay_selection_input");
    assertTrue(list instanceof BillpayListSelectionActivity);
    assertTrue(waitFor(list, "Token PLN 20.000").isShown());
    host.step("click:\"Token PLN 50.000\"");
    assertTrue(list.isFinishing());
    assertEquals("Token PLN 50.000",
        ((TextView) AppHost.find(form, "billpay_selection_input")).getText().toString());
    Activity inquiry = host.step("click:billpay_submit_button");
    assertTrue(inquiry instanceof BillpayInquiryActivity);
    assertTrue(waitFor(inquiry, "Siti Aminah").isShown());
    assertEquals("Bayar",
        ((TextView) AppHost.find(inquiry, "billpay_pay_button")).getText().toString());
    Activity payment = host.step("click:billpay_pay_button");
    assertEquals(PulsaJobsTest.PAYMENT, payment.getClass().getName());
    // The order is the inquiry's total: the nominal and the admin fee.
    State.Agent agent = host.backend.state.findAgent("081234567890");
    assertEquals(52500, ((Number) agent.orders.get(agent.orders.size() - 1).get("total_paid"))
        .intValue());
  }

  @Test
  public void billpayFormWithoutFormRulesListsItsNominals() {
    BillsHost.signIn(host);
    // A utility may come without its form rules (type_detail): the form opens and lists nominals.
    synchronized (host.backend.state) {
      host.backend.state.utilities.get(7).remove("type_detail");
    }
    Activity form = BillsHost.kios(host, "Listrik PLN");
    assertTrue(form instanceof BillpayInputFormActivity);
    Activity list = host.step("click:billpay_selection_input");
    assertTrue(waitFor(list, "Token PLN 20.000").isShown());
    host.step("click:\"Token PLN 20.000\"");
    assertTrue(list.isFinishing());
    assertEquals("Token PLN 20.000",
        ((TextView) AppHost.find(form, "billpay_selection_input")).getText().toString());
  }

  @Test
  public void billpaySearchSelectionFiltersByTheTypedName() {
    BillsHost.signIn(host);
    // The Kios tab's "PBB" item (type 19, utility 17 of layout type 3) opens the form.
    Activity form = BillsHost.kios(host, "PBB");
    EditText selection = (EditText) AppHost.find(form, "billpay_selection_input");
    selection.performClick();
    Activity search = host.current();
    assertTrue(search instanceof BillpayListSearchSelectionActivity);
    // The clear button beside the field empties a search that found nothing: the list is back.
    host.step("type:billpay_search_input=xyz");
    host.step("click:billpay_clear_button");
    assertTrue(AppHost.find(search, "\"PBB Kota Cimahi\"").isShown());
    host.step("type:billpay_search_input=bog");
    assertTrue(waitFor(search, "PBB Kabupaten Bogor").isShown());
    try {
      AppHost.find(search, "\"PBB Kota Cimahi\"");
      throw new AssertionError("Cimahi should be filtered out");
    } catch (IllegalArgumentException expected) {
      // not shown
    }
    host.step("click:\"PBB Kabupaten Bogor\"");
    assertTrue(search.isFinishing());
    assertEquals("PBB Kabupaten Bogor", selection.getText().toString());
  }

  @Test
  public void billpaySearchSelectionShowsAndTellsTheRowsOfEachQuery() {
    BillsHost.signIn(host);
    Activity form = BillsHost.kios(host, "PBB");
    ((EditText) AppHost.find(form, "billpay_selection_input")).performClick();
    RecyclerView list = (RecyclerView) AppHost.find(host.current(), "billpay_recycler_view");
    // The rows the adapter tells its list of (removed, inserted) add up to the rows it holds.
    int[] told = {list.getAdapter().getItemCount()};
    list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeInserted(int start, int count) {
        told[0] += count;
      }

      @Override public void onItemRangeRemoved(int start, int count) {
        told[0] -= count;
      }
    });
    host.step("type:billpay_search_input=kota");
    assertEquals(Arrays.asList("PBB Kota Bandung", "PBB Kota Cimahi"), rows(list));
    assertEquals(2, told[0]);
    host.step("type:billpay_search_input=cim");
    assertEquals(Collections.singletonList("PBB Kota Cimahi"), rows(list));
    assertEquals(1, told[0]);
  }

  /** The PBB regions the list shows, top to bottom. */
  private static List<String> rows(RecyclerView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      for (String name : new String[] {
          "PBB Kota Bandung", "PBB Kabupaten Bogor", "PBB Kota Cimahi"}) {
        if (AppHost.findText(list.getChildAt(i), name) != null) {
          names.add(name);
        }
      }
    }
    return names;
  }

  @Test
  public void billpayFormSendsAnAgentWithoutSessionToSignIn() {
    addSelectionUtility(10, 1, "Paket Hemat");
    Activity form = openBillpayForm(10);
    host.step("type:amount_edit_text=51234567");
    BillpayInputFormActivityBinding binding = (BillpayInputFormActivityBinding)
        ((BillpayInputFormActivity) form).getBinding();
    binding.submitButton.performClick();
    // The inquiry needs the agent's id; without a session the form opens the login instead.
    Intent next = Shadows.shadowOf(form).getNextStartedActivity();
    assertTrue(next != null && next.getComponent() != null);
    assertEquals("kudo.mobile.app.onboarding.login.LoginActivity_",
        next.getComponent().getClassName());
  }
}
