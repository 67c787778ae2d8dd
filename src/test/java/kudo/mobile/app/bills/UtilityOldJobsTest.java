/*
 * Each test drives the old utility screens through host.step commands and then checks the screen's
 * class name, action-bar title, field text or the backend and local state. Every test gets a fresh
 * host in start() and loses it in stop(), so state changes such as removing a backend utility or
 * saving stored regions stay inside one test. Tests that end in an order sign in first. The two
 * screen-level tests build their input by hand, one as a Parceler-wrapped product and one as
 * Gson-parsed regions saved to the local database.
 */
package kudo.mobile.app.bills;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityOld;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old utility chain: the old operator grid in insurance mode (products from the backend), its
 * amount screen, the old inquiry and, confirmed with the buyer's phone and e-mail, the order; and
 * the old PDAM region search. Nothing in the code starts the old grid; each screen is opened by
 * intent with the extras its caller passes.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityOldJobsTest {
  /**
   * Joined with the short screen names, both for the intents and for the expected class names in
   * assertions.
   */
  private static final String PKG = "kudo.mobile.app.product.utility.";
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * Names the screen by string against the application context; each test adds the extras that
   * screen reads.
   */
  private static Intent intent(String screen) {
    return new Intent().setClassName(RuntimeEnvironment.getApplication(), PKG + screen);
  }

  /**
   * Parses JSON into the old child product that the amount screen receives, wrapped, under
   * "utility_amount".
   */
  private static ProductsUtilityChildOld child(String json) {
    return new Gson().fromJson(json, ProductsUtilityChildOld.class);
  }

  /**
   * String.valueOf turns a null title into "null", so a missing title gives a failed equality
   * rather than a NullPointerException.
   */
  private static String title(Activity activity) {
    return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
  }

  @Test
  public void insurancePickedInTheGridBecomesAnOrderToPay() {
    // The chain ends in an order for the agent, so it must be signed in before the grid loads.
    BillsHost.signIn(host);
    Activity grid = host.open(intent("UtilityOperatorGridActivityOld_")
        .putExtra("productUtilityName", "Asuransi")
        .putExtra("showInsurance", true));
    assertEquals("Asuransi", title(grid));
    assertTrue(waitFor(grid, "Jiwa Sehat").isShown());
    assertTrue(waitFor(grid, "Rumah Aman").isShown());
    Activity amount = host.step("click:\"Jiwa Sehat\"");
    assertEquals(PKG + "UtilityAmountActivityOld_", amount.getClass().getName());
    assertEquals("Jiwa Sehat", title(amount));
    // An insurance product shows its first plan.
    assertEquals("Paket Dasar",
        ((TextView) AppHost.find(amount, "item_name")).getText().toString());
    // "input_field" is the customer number that the ok button sends to the old inquiry.
    host.step("type:input_field=5551234");
    Activity inquiry = host.step("click:ok_button");
    assertEquals(PKG + "UtilityInquiryActivityOld_", inquiry.getClass().getName());
    assertTrue(waitFor(inquiry, "Budi Santoso").isShown());
    assertTrue(((TextView) AppHost.find(inquiry, "total_price_text")).getText().toString()
        .contains("22.500"));
    host.step("click:confirm_button");
    // The buyer's phone and e-mail (the agent's, filled in) for the order.
    host.step("type:phone_input=081234567890");
    Activity payment = host.step("click:send_button");
    assertEquals(PulsaJobsTest.PAYMENT, payment.getClass().getName());
  }

  /** The amount screen's cart button opens the cart. */
  @Test
  public void amountScreenCartButtonOpensTheCart() {
    BillsHost.signIn(host);
    waitFor(host.open(intent("UtilityOperatorGridActivityOld_")
        .putExtra("productUtilityName", "Asuransi").putExtra("showInsurance", true)), "Rumah Aman");
    host.step("click:\"Rumah Aman\"");
    Activity cart = host.step("click:fab_cart");
    assertEquals(AppHost.describe(cart),
        "kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_",
        cart.getClass().getName());
  }

  @Test
  public void aLoneInsuranceProductSkipsTheGrid() {
    // Removing entry 41 (Jiwa Sehat) under the state's lock leaves "Rumah Aman" as the only
    // insurance product.
    synchronized (host.backend.state) {
      host.backend.state.utilities.remove(41);
    }
    Activity next = host.open(intent("UtilityOperatorGridActivityOld_")
        .putExtra("productUtilityName", "Asuransi")
        .putExtra("showInsurance", true));
    // With one entry the grid opens it at once and closes itself.
    assertEquals(PKG + "UtilityAmountActivityOld_", next.getClass().getName());
    assertEquals("Rumah Aman", title(next));
  }

  @Test
  public void amountScreenRefusesAnEmptyCustomerNumber() {
    // One product (id 41, type 2) with a single plan, so the screen has a plan to show without any
    // backend call.
    ProductsUtilityChildOld product = child("{\"id\":41,\"name\":\"Jiwa Sehat\",\"type\":2,"
        + "\"items\":[{\"id\":4100,\"id_parent\":41,\"name\":\"Paket Dasar\",\"price\":50000,"
        + "\"ref_id\":\"I4100\"}]}");
    Activity amount = host.open(intent("UtilityAmountActivityOld_")
        .putExtra("utility_amount", Parcels.wrap(product)).putExtra("billType", 2));
    // The extras are enough for the screen to stay open.
    assertFalse(amount.isFinishing());
    // Pressed with input_field still empty.
    host.step("click:ok_button");
    CharSequence error = ((TextInputLayout) AppHost.find(amount, "input_layout")).getError();
    assertEquals(amount.getString(kudo.mobile.app.R.string.hint_mandatory_field),
        String.valueOf(error));
    // The error keeps the user here: no inquiry screen was started.
    assertEquals(amount, host.current());
  }

  @Test
  public void oldRegionSearchFiltersTheStoredRegions() {
    // The regions of the old PDAM product as the app's local store keeps them.
    List<ProductsUtilityOld> stored = new Gson().fromJson("[{\"id\":3,\"name\":\"Air\","
        + "\"products\":[{\"id\":43,\"name\":\"PDAM\",\"type\":8,\"type_detail\":{},"
        + "\"items\":[{\"id\":4300,\"name\":\"Kota Bandung\",\"ref_id\":\"P4300\"},"
        + "{\"id\":4301,\"name\":\"Kabupaten Bogor\",\"ref_id\":\"P4301\"}]}]}]",
        new TypeToken<List<ProductsUtilityOld>>() { }.getType());
    // The region search reads the regions from this store, so they must be saved before the screen
    // opens.
    KudoDatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
        .saveProductsUtilityOld(stored);
    // The PDAM product (id 43) holding the two regions, passed as the search screen's parent
    // product.
    ProductsUtilityChildOld pdam = stored.get(0).getProductList().get(0);
    Activity search = host.open(intent("PdamRegionSearchAutoCompleteActivityOld_")
        .putExtra("customerId", "0123456")
        .putExtra("product_utility_parent", Parcels.wrap(pdam)));
    assertTrue(waitFor(search, "Kota Bandung").isShown());
    // "bog" matches "Kabupaten Bogor" only, so "Kota Bandung" should drop out of the list.
    host.step("type:search_field=bog");
    assertTrue(waitFor(search, "Kabupaten Bogor").isShown());
    // AppHost.find is expected to throw IllegalArgumentException when no shown view carries the
    // text; reaching the throw means "Kota Bandung" is still listed.
    try {
      AppHost.find(search, "\"Kota Bandung\"");
      throw new AssertionError("Kota Bandung should be filtered out");
    } catch (IllegalArgumentException expected) {
      // not shown
    }
  }
}
