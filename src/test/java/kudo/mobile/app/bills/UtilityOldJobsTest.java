package kudo.mobile.app.bills;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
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
 * amount screen, the old inquiry confirmation (reached from the amount screen by a member) and the
 * old PDAM region search. Nothing in the code
 * starts the old grid; each screen is opened by intent with the extras its caller passes.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityOldJobsTest {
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

  private static Intent intent(String screen) {
    return new Intent().setClassName(RuntimeEnvironment.getApplication(), PKG + screen);
  }

  /** An insurance utility (type 2) with its plans, as the backend keeps it. */
  private void addInsurance(int id, String name, String... plans) {
    List<Map<String, Object>> items = new ArrayList<>();
    for (int i = 0; i < plans.length; i++) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("id", id * 100 + i);
      item.put("id_parent", id);
      item.put("name", plans[i]);
      item.put("price", 50000 * (i + 1));
      item.put("ref_id", "I" + (id * 100 + i));
      item.put("published", true);
      items.add(item);
    }
    Map<String, Object> utility = new LinkedHashMap<>();
    utility.put("group_id", 30);
    utility.put("name", name);
    utility.put("desc", "Asuransi " + name);
    utility.put("type", 2);
    utility.put("items", items);
    synchronized (host.backend.state) {
      host.backend.state.utilities.put(id, utility);
    }
  }

  private static ProductsUtilityChildOld child(String json) {
    return new Gson().fromJson(json, ProductsUtilityChildOld.class);
  }

  private static String title(Activity activity) {
    return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
  }

  @Test
  public void insuranceGridLoadsProductsAndOpensTheAmountScreen() {
    addInsurance(41, "Jiwa Sehat", "Paket Dasar", "Paket Keluarga");
    addInsurance(42, "Rumah Aman", "Paket Rumah");
    Activity grid = host.open(intent("UtilityOperatorGridActivityOld_")
        .putExtra("productUtilityName", "Asuransi")
        .putExtra("showInsurance", true));
    assertEquals("Asuransi", title(grid));
    assertTrue(waitFor(grid, "Jiwa Sehat").isShown());
    assertTrue(waitFor(grid, "Rumah Aman").isShown());
    GridView view = (GridView) AppHost.find(grid, "grid_operator");
    int position = "Jiwa Sehat".equals(
        ((ProductsUtilityChildOld) view.getItemAtPosition(0)).getName()) ? 0 : 1;
    view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
    AppHost.idle();
    Activity amount = host.current();
    assertEquals(PKG + "UtilityAmountActivityOld_", amount.getClass().getName());
    assertEquals("Jiwa Sehat", title(amount));
    // An insurance product shows its first plan.
    assertEquals("Paket Dasar",
        ((TextView) AppHost.find(amount, "item_name")).getText().toString());
  }

  @Test
  public void aLoneInsuranceProductSkipsTheGrid() {
    addInsurance(42, "Rumah Aman", "Paket Rumah");
    Activity next = host.open(intent("UtilityOperatorGridActivityOld_")
        .putExtra("productUtilityName", "Asuransi")
        .putExtra("showInsurance", true));
    // With one entry the grid opens it at once and closes itself.
    assertEquals(PKG + "UtilityAmountActivityOld_", next.getClass().getName());
    assertEquals("Rumah Aman", title(next));
  }

  @Test
  public void amountScreenRefusesAnEmptyCustomerNumber() {
    ProductsUtilityChildOld product = child("{\"id\":41,\"name\":\"Jiwa Sehat\",\"type\":2,"
        + "\"items\":[{\"id\":4100,\"id_parent\":41,\"name\":\"Paket Dasar\",\"price\":50000,"
        + "\"ref_id\":\"I4100\"}]}");
    Activity amount = host.open(intent("UtilityAmountActivityOld_")
        .putExtra("utility_amount", Parcels.wrap(product)).putExtra("billType", 2));
    assertFalse(amount.isFinishing());
    host.step("click:ok_button");
    CharSequence error = ((TextInputLayout) AppHost.find(amount, "input_layout")).getError();
    assertEquals(amount.getString(kudo.mobile.app.R.string.hint_mandatory_field),
        String.valueOf(error));
    assertEquals(amount, host.current());
  }

  @Test
  public void memberInquiryFromTheAmountScreenOpensTheOldInquiry() {
    addInsurance(41, "Jiwa Sehat", "Paket Dasar");
    synchronized (host.backend.state) {
      Map<String, Object> utility = host.backend.state.utilities.get(41);
      utility.put("admin_fee", 2500);
      utility.put("customers", Collections.singletonMap("5551234", "Budi Santoso"));
    }
    // A signed-in member: a guest is sent to sign in before any inquiry.
    KudoMobileApplication_.getInstance().getSettingsStore().getUserMode().put(1);
    ProductsUtilityChildOld product = child("{\"id\":41,\"name\":\"Jiwa Sehat\",\"type\":2,"
        + "\"url_inq\":\"utilities/inquiry\",\"items\":[{\"id\":4100,\"id_parent\":41,"
        + "\"name\":\"Paket Dasar\",\"price\":50000,\"ref_id\":\"I4100\"}]}");
    Activity amount = host.open(intent("UtilityAmountActivityOld_")
        .putExtra("utility_amount", Parcels.wrap(product)).putExtra("billType", 2));
    host.step("type:input_field=5551234");
    host.step("click:ok_button");
    // The answer opens the old inquiry screen with it.
    Activity inquiry = host.current();
    assertEquals(PKG + "UtilityInquiryActivityOld_", inquiry.getClass().getName());
    assertTrue(waitFor(inquiry, "Budi Santoso").isShown());
    assertTrue(((TextView) AppHost.find(inquiry, "total_price_text")).getText().toString()
        .contains("52.500"));
  }

  @Test
  public void oldRegionSearchFiltersTheStoredRegions() {
    // The regions of the old PDAM product as the app's local store keeps them.
    List<ProductsUtilityOld> stored = new Gson().fromJson("[{\"id\":3,\"name\":\"Air\","
        + "\"products\":[{\"id\":43,\"name\":\"PDAM\",\"type\":8,\"type_detail\":{},"
        + "\"items\":[{\"id\":4300,\"name\":\"Kota Bandung\",\"ref_id\":\"P4300\"},"
        + "{\"id\":4301,\"name\":\"Kabupaten Bogor\",\"ref_id\":\"P4301\"}]}]}]",
        new TypeToken<List<ProductsUtilityOld>>() { }.getType());
    KudoDatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
        .saveProductsUtilityOld(stored);
    ProductsUtilityChildOld pdam = stored.get(0).getProductList().get(0);
    Activity search = host.open(intent("PdamRegionSearchAutoCompleteActivityOld_")
        .putExtra("customerId", "0123456")
        .putExtra("product_utility_parent", Parcels.wrap(pdam)));
    assertTrue(waitFor(search, "Kota Bandung").isShown());
    host.step("type:search_field=bog");
    assertTrue(waitFor(search, "Kabupaten Bogor").isShown());
    try {
      AppHost.find(search, "\"Kota Bandung\"");
      throw new AssertionError("Kota Bandung should be filtered out");
    } catch (IllegalArgumentException expected) {
      // not shown
    }
  }
}
