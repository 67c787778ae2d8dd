package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.product.flight.BookingLoadingActivity_;
import kudo.mobile.app.product.flight.FlightMenuActivity2_;
import kudo.mobile.app.product.insurance.InsurancePackageSelectionActivity_;
import kudo.mobile.app.product.insurance.InsuranceProductDetailActivity_;
import kudo.mobile.app.product.train.TrainActivity_;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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

  /** The ticket page's product at a place of its grid (0 new flight, 1 old flight, 2 train). */
  private Activity ticketProduct(int position) {
    Activity tickets = host.open(ShopMenuActivity_.builder(context)
        .withMenuId(7).withCategoryType(7).withMenuTitle("Tiket").get());
    GridView grid = (GridView) AppHost.find(tickets, "fragment_tiket_gridview");
    grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    AppHost.idle();
    return host.current();
  }

  /** The agent's orders, as the backend keeps them. */
  private List<Map<String, Object>> orders() {
    return host.backend.state.findAgent("081234567890").orders;
  }

  private static String itemName(Map<String, Object> order) {
    return String.valueOf(((Map<?, ?>) ((List<?>) order.get("order_items")).get(0)).get("item_name"));
  }

  /**
   * A new-form flight: the search lists the route's flights, the cheapest is confirmed, the
   * passengers' form is filled, and the booking opens the order waiting for payment.
   */
  @Test
  public void flightBookingBecomesTheAgentsOrder() {
    int before = orders().size();
    Activity form = ticketProduct(0);
    assertTrue(AppHost.describe(form), form instanceof FlightMenuActivity2_);
    Activity results = host.step("click:flight_btn_search_ticket");
    RecyclerView list = (RecyclerView) AppHost.find(results, "schedule_rv_schedule");
    assertTrue(AppHost.describe(results), list.getAdapter().getItemCount() > 1);
    list.getChildAt(0).performClick();
    AppHost.idle();
    Activity passengers = host.step("click:btn_apply");
    fill(AppHost.find(passengers, "identity_til_name"), "Budi Santoso");
    fill(AppHost.find(passengers, "identity_til_number"), "081298765432");
    fill(AppHost.find(passengers, "identity_til_address"), "budi@toko.test");
    View passenger = ((ViewGroup) AppHost.find(passengers, "identity_ll_container")).getChildAt(0);
    fill(child(passenger, "identity_til_full_name"), "Budi Santoso");
    fill(child(passenger, "identity_til_title"), "Tuan");
    host.step("click:identity_btn_order");
    AppHost.find(passengers, "\"YA, SUDAH BENAR\"").performClick();
    AppHost.idle();
    // The booking screen, run on its own: the order detail it opens next is the order part's.
    Intent next = Shadows.shadowOf(passengers).getNextStartedActivity();
    assertEquals(BookingLoadingActivity_.class.getName(), next.getComponent().getClassName());
    Activity booking = Robolectric.buildActivity(BookingLoadingActivity_.class, next).setup().get();
    for (int i = 0; i < 8 && orders().size() == before; i++) {
      AppHost.idle();
    }
    assertEquals(AppHost.describe(booking), before + 1, orders().size());
    Map<String, Object> order = orders().get(before);
    assertEquals("Tiket Pesawat JT 30 CGK-DPS", itemName(order));
    assertEquals(780000.0, ((Number) order.get("total_paid")).doubleValue(), 0.01);
    assertEquals(1, order.get("status_trx"));
    assertTrue(started(booking).contains(ActiveTransactionDetailActivity_.class.getName()));
  }

  /**
   * The train form: a station picked from the picker's list comes back to the form, and the
   * search lists the trains of the route picked.
   */
  @Test
  public void trainStationPickAndSearch() {
    Activity form = ticketProduct(2);
    assertTrue(AppHost.describe(form), form instanceof TrainActivity_);
    Activity picker = host.step("click:ticket_rl_to");
    assertTrue(AppHost.describe(picker), picker instanceof TrainSearchStationActivity_);
    assertEquals(View.GONE, AppHost.find(picker, "layout_no_internet").getVisibility());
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
   * A train: the schedules' cheapest run, its trip detail, the passengers' form (the buyer
   * travelling), the reservation's detail, and its payment, which becomes the agent's order.
   */
  @Test
  public void trainBookingBecomesTheAgentsOrder() {
    int before = orders().size();
    ticketProduct(2);
    host.step("click:ticket_tv_one_way");
    Activity schedules = host.step("click:btn_find_ticket");
    ListView list = (ListView) AppHost.find(schedules, "lv_schedule");
    list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
    AppHost.idle();
    Activity trip = host.current();
    assertTrue(AppHost.describe(trip), trip instanceof TrainTripDetailActivity_);
    Activity form = host.step("click:btn_buy");
    host.step("type:et_name=Budi Santoso");
    host.step("type:et_mobile_phone=081298765432");
    fill(AppHost.find(form, "til_email"), "budi@toko.test");
    host.step("click:cb_add_data_passenger");
    View passenger = ((ViewGroup) AppHost.find(form, "layout_passanger")).getChildAt(0);
    fill(child(passenger, "til_ktp_no"), "3171234567890001");
    host.step("click:btn_confirm");
    host.step("click:btn_buy");
    Activity detail = host.current();
    for (int i = 0; i < 8 && !(detail instanceof TrainOrderDetailActivity_); i++) {
      AppHost.idle();
      detail = host.current();
    }
    assertTrue(AppHost.describe(detail), detail instanceof TrainOrderDetailActivity_);
    assertEquals(AppHost.describe(detail), "Argo Parahyangan", text(detail, "tv_train_name"));
    host.step("click:btn_order");
    AppHost.find(detail, "\"" + context.getString(kudo.mobile.app.R.string.text_pay) + "\"")
        .performClick();
    AppHost.idle();
    assertEquals(AppHost.describe(detail), before + 1, orders().size());
    Map<String, Object> order = orders().get(before);
    assertEquals("Tiket Kereta Argo Parahyangan GMR-BD", itemName(order));
    assertEquals(97500.0, ((Number) order.get("total_paid")).doubleValue(), 0.01);
    assertTrue(started(detail).contains(ActiveTransactionDetailActivity_.class.getName()));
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
    host.step("click:btn_gender_male");
    host.step("click:cb_agreement");
    Activity packages = host.step("click:btn_positive");
    assertTrue(AppHost.describe(packages), packages instanceof InsurancePackageSelectionActivity_);
    host.step("click:btn_positive");
    assertNotNull(AppHost.describe(packages), AppHost.findText(packages.getWindow().getDecorView(),
        context.getString(kudo.mobile.app.R.string.user_not_selected_insurance_alert)));
    ((RecyclerView) AppHost.find(packages, "rv_product")).getChildAt(1).performClick();
    Activity confirm = host.step("click:btn_positive");
    assertEquals(AppHost.describe(confirm), "Paket Plus", text(confirm, "tv_product_name"));
    AppHost.find(confirm, "btn_buy").performClick();
    AppHost.idle();
    assertEquals(AppHost.describe(confirm), before + 1, orders().size());
    assertEquals("Paket Plus", itemName(orders().get(before)));
    assertEquals(90000.0, ((Number) orders().get(before).get("total_paid")).doubleValue(), 0.01);
    assertTrue(started(confirm).contains(ActiveTransactionDetailActivity_.class.getName()));
  }

  /** The classes of the screens the activity started, in order. */
  private static List<String> started(Activity activity) {
    List<String> classes = new ArrayList<>();
    for (Intent next = Shadows.shadowOf(activity).getNextStartedActivity(); next != null;
        next = Shadows.shadowOf(activity).getNextStartedActivity()) {
      classes.add(next.getComponent().getClassName());
    }
    return classes;
  }

  private static void fill(View layout, String text) {
    ((TextInputLayout) layout).getEditText().setText(text);
  }

  private static View child(View parent, String id) {
    return parent.findViewById(parent.getResources().getIdentifier(id, "id",
        parent.getContext().getPackageName()));
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }
}
