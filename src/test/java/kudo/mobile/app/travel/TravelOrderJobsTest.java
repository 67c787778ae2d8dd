package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.flight.FlightMenuActivity2_;
import kudo.mobile.app.product.insurance.InsurancePackageSelectionActivity_;
import kudo.mobile.app.product.insurance.InsuranceProductDetailActivity_;
import kudo.mobile.app.product.train.TrainActivity_;
import kudo.mobile.app.product.train.TrainInputPassengerActivity_;
import kudo.mobile.app.product.train.TrainOrderDetailActivity_;
import kudo.mobile.app.product.train.TrainSearchStationActivity_;
import kudo.mobile.app.product.train.TrainTripDetailActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The travel part's jobs as the seeded agent runs them from the ticket page (the Kios tab's
 * Tiket item): each booking ends as an order in the agent's orders, waiting for payment.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelOrderJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
    host.open(new Intent().setClassName(context, "kudo.mobile.app.onboarding.login.LoginActivity_"));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The ticket page's product, from the Kios tab's ticket item. */
  private Activity ticketProduct(String name) {
    host.step("click:\"Pesawat & Kereta\"");
    return host.step("click:\"" + name + "\"");
  }

  /** The agent's orders, as the backend keeps them. */
  private List<Map<String, Object>> orders() {
    return host.backend.state.findAgent("081234567890").orders;
  }

  private static String itemName(Map<String, Object> order) {
    return String.valueOf(((Map<?, ?>) ((List<?>) order.get("order_items")).get(0)).get("item_name"));
  }

  /**
   * A new-form flight for an adult and an infant: the search lists the route's flights, the
   * cheapest is confirmed, the passengers' form is filled, and the booking opens the order's
   * detail, waiting for payment, with the commission of the one seat.
   */
  @Test
  public void flightBookingOpensTheAgentsOrder() {
    int before = orders().size();
    Activity form = ticketProduct("Pesawat");
    assertTrue(AppHost.describe(form), form instanceof FlightMenuActivity2_);
    host.step("click:ticket_rl_passenger");
    host.step("click:iv_plus_baby");
    host.step("click:\"Simpan\"");
    host.step("click:flight_btn_search_ticket");
    host.step("click:\"Lion Air\"");
    String passengers = AppHost.describe(host.step("click:btn_apply"));
    // A domestic flight asks no nationality: no label of the hidden field.
    assertFalse(passengers, passengers.contains("Kewarganegaraan"));
    host.step("type:\"Nama lengkap (sesuai KTP)\"=Budi Santoso");
    host.step("type:\"Nomor ponsel\"=081298765432");
    host.step("type:\"Email\"=budi@toko.test");
    host.step("type:identity_et_full_name=Budi Santoso");
    host.step("click:identity_tv_title");
    host.step("click:\"Tuan\"");
    host.step("type:identity_et_full_name#2=Citra Santoso");
    host.step("click:identity_tv_title#2");
    host.step("click:\"Nona\"");
    host.step("click:identity_tv_dob");
    host.step("click:\"Pilih\"");
    host.step("click:identity_btn_order");
    Activity detail = host.step("click:\"YA, SUDAH BENAR\"");
    showsTheNewOrder(detail, before, "Tiket Pesawat JT 30 CGK-DPS", 780000);
    assertEquals(5000, ((Number) ((Map<?, ?>) ((List<?>) orders().get(before).get("order_items"))
        .get(0)).get("item_komisi")).doubleValue(), 0.01);
  }

  /**
   * The train form: a station picked from the picker's list comes back to the form, and the
   * search lists the trains of the route picked.
   */
  @Test
  public void trainStationPickAndSearch() {
    Activity form = ticketProduct("Kereta Api");
    assertTrue(AppHost.describe(form), form instanceof TrainActivity_);
    Activity picker = host.step("click:ticket_rl_to");
    assertTrue(AppHost.describe(picker), picker instanceof TrainSearchStationActivity_);
    assertEquals(View.GONE, picker.findViewById(kudo.mobile.app.R.id.layout_no_internet).getVisibility());
    host.step("type:et_search=yogya");
    ListView stations = (ListView) AppHost.find(picker, "lv_station");
    assertEquals(AppHost.describe(picker), 2, stations.getAdapter().getCount());
    stations.performItemClick(stations.getChildAt(1), 1, 1);
    AppHost.idle();
    form = host.current();
    assertTrue(AppHost.describe(form), form instanceof TrainActivity_);
    assertEquals(AppHost.describe(form), "YK", text(form, "ticket_tv_code_to"));
    host.step("click:ticket_tv_one_way");
    Activity schedules = host.step("click:btn_find_ticket");
    ListView list = (ListView) AppHost.find(schedules, "lv_schedule");
    assertEquals(AppHost.describe(schedules), 2, list.getAdapter().getCount());
    View second = list.getAdapter().getView(1, null, list);
    assertNotNull(AppHost.describe(schedules), AppHost.findText(second, "Taksaka 108"));
  }

  /**
   * A train for two adults: the schedules' cheapest run, its trip detail, the passengers' form (the
   * buyer travelling and a second adult), the reservation's detail, and its payment, which opens
   * the agent's order.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void trainBookingOpensTheAgentsOrder() {
    int before = orders().size();
    ticketProduct("Kereta Api");
    host.step("click:train_sp_adult");
    host.step("click:\"2\"");
    host.step("click:ticket_tv_one_way");
    host.step("click:btn_find_ticket");
    Activity trip = host.step("click:\"Argo Parahyangan 21\"");
    assertTrue(AppHost.describe(trip), trip instanceof TrainTripDetailActivity_);
    AppHost.find(trip, "btn_buy").performClick();
    AppHost.idle();
    Activity form = host.current();
    assertTrue(AppHost.describe(form), form instanceof TrainInputPassengerActivity_);
    host.step("type:et_name=Budi Santoso");
    host.step("type:et_mobile_phone=081298765432");
    host.step("type:\"Email\"=budi@toko.test");
    host.step("click:cb_add_data_passenger");
    host.step("type:\"Nomor KTP\"=3171234567890001");
    host.step("type:\"Nama\"#2=Sari Dewi");
    host.step("type:\"Nomor HP\"#2=081233334444");
    host.step("type:\"Nomor KTP\"#2=3171234567890002");
    host.step("click:btn_confirm");
    Activity detail = host.step("click:btn_buy");
    for (int i = 0; i < 4 && !(detail instanceof TrainOrderDetailActivity_); i++) {
      detail = host.step("type:et_name=Budi Santoso");
    }
    assertTrue(AppHost.describe(detail), detail instanceof TrainOrderDetailActivity_);
    assertEquals(AppHost.describe(detail), "Argo Parahyangan", text(detail, "tv_train_name"));
    // Each of the two adults has a seat.
    assertTrue(AppHost.describe(detail), text(detail, "tv_seats").endsWith("1A, 1B"));
    host.step("click:btn_order");
    detail = host.step("click:\"" + context.getString(kudo.mobile.app.R.string.text_pay) + "\"");
    showsTheNewOrder(detail, before, "Tiket Kereta Argo Parahyangan GMR-BD", 187500);
  }

  /** A life insurance product with two packages, as the catalogue's JSON carries it. */
  private static final String PRODUCT = "{\"id\":801,\"id_parent\":80,\"name\":\"Asuransi Jiwa\","
      + "\"desc\":\"Perlindungan jiwa satu tahun\",\"type\":5,\"image\":\"\","
      + "\"type_detail\":{\"id\":5,\"show_price\":true,\"ok_button\":\"Beli\",\"detail_image\":[],"
      + "\"text_agreement\":\"Saya setuju\",\"text_agreement_confirmation\":\"Syarat berlaku\","
      + "\"vendor_icon\":\"\"},\"items\":["
      + "{\"id\":8011,\"name\":\"Paket Dasar\",\"price\":50000,\"item_komisi\":2500,\"vendor_id\":21},"
      + "{\"id\":8012,\"name\":\"Paket Plus\",\"price\":90000,\"item_komisi\":4500,\"vendor_id\":21}],"
      + "\"item_komisi\":2500}";

  /**
   * Insurance: the product's detail, the insured's form, the package (refused until one is
   * chosen, with its message), the confirmation, and the order of the package chosen.
   */
  @Test
  public void insurancePurchaseBecomesTheAgentsOrder() {
    int before = orders().size();
    host.open(new Intent(context, InsuranceProductDetailActivity_.class).putExtra(
        "productDetailParcelable",
        Parcels.wrap(new Gson().fromJson(PRODUCT, ProductsUtilityChild.class))));
    host.step("click:product_detail_btn_buy");
    host.step("type:et_name=Budi Santoso");
    host.step("type:et_email=budi@toko.test");
    host.step("type:et_phone_number=081298765432");
    host.step("type:et_identification_number=3171234567890001");
    host.step("type:et_birthday=05/01/1990");
    // The focused field opens the date picker over the form; back closes it.
    host.step("back");
    host.step("click:btn_gender_male");
    host.step("click:cb_agreement");
    Activity packages = host.step("click:btn_positive");
    assertTrue(AppHost.describe(packages), packages instanceof InsurancePackageSelectionActivity_);
    // The message shows for a moment.
    AppHost.tap(AppHost.find(packages, "btn_positive"));
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    assertNotNull(AppHost.describe(packages), AppHost.findText(packages.getWindow().getDecorView(),
        context.getString(kudo.mobile.app.R.string.user_not_selected_insurance_alert)));
    ((RecyclerView) AppHost.find(packages, "rv_product")).getChildAt(1).performClick();
    Activity confirm = host.step("click:btn_positive");
    assertEquals(AppHost.describe(confirm), "Paket Plus", text(confirm, "tv_product_name"));
    showsTheNewOrder(host.step("click:btn_buy"), before, "Paket Plus", 90000);
  }

  /**
   * The order detail the booking opened on top: the agent's new order, its item and total, with
   * its time to pay left (a new order's deadline is ahead, not "Waktu habis").
   */
  private void showsTheNewOrder(Activity detail, int before, String item, double total) {
    assertTrue(AppHost.describe(detail), detail instanceof ActiveTransactionDetailActivity_);
    assertEquals(AppHost.describe(detail), before + 1, orders().size());
    Map<String, Object> order = orders().get(before);
    assertEquals(item, itemName(order));
    assertEquals(total, ((Number) order.get("total_paid")).doubleValue(), 0.01);
    View decor = detail.getWindow().getDecorView();
    assertNotNull(AppHost.describe(detail),
        AppHost.findText(decor, "No. Pesanan " + order.get("reference")));
    assertNotNull(AppHost.describe(detail), AppHost.findText(decor, item));
    TextView left = (TextView) AppHost.find(detail, "payment_countdown_text");
    assertNotEquals(AppHost.describe(detail),
        detail.getString(kudo.mobile.app.R.string.payment_time_expired), left.getText().toString());
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }
}
