package kudo.mobile.app.bills;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The utility jobs of the bills part: the operator grid of a utility group (a picked utility opens
 * its amount screen, a water utility its region search first) and the inquiry confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** A utility of the group with the given grand children (regions or nominals) by name. */
  private void addUtility(int id, int group, int type, String name, String... items) {
    List<Map<String, Object>> grandChildren = new ArrayList<>();
    for (int i = 0; i < items.length; i++) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("id", id * 100 + i);
      item.put("id_parent", id);
      item.put("name", items[i]);
      item.put("price", 20000 * (i + 1));
      item.put("ref_id", "U" + (id * 100 + i));
      item.put("published", true);
      grandChildren.add(item);
    }
    Map<String, Object> utility = new LinkedHashMap<>();
    utility.put("group_id", group);
    utility.put("name", name);
    utility.put("type", type);
    utility.put("items", grandChildren);
    synchronized (host.backend.state) {
      host.backend.state.utilities.put(id, utility);
    }
  }

  /** The grid as the shop menu's bill page opens it through the navigator. */
  private Activity openGrid(String name, int group) {
    return host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.product.utility.UtilityOperatorGridActivity_")
        .putExtra("productUtilityName", name)
        .putExtra("utilityGroupId", group)
        .putExtra("categoryType", group));
  }

  private Activity pick(Activity grid, int position) {
    GridView view = (GridView) AppHost.find(grid, "grid_operator");
    view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
    AppHost.idle();
    return host.current();
  }

  @Test
  public void utilityGridOpensTheAmountScreenOfThePickedUtility() {
    addUtility(11, 15, 1, "PLN Pascabayar", "Tagihan PLN");
    addUtility(12, 15, 1, "BPJS Kesehatan", "Iuran BPJS");
    Activity grid = openGrid("Listrik", 15);
    assertFalse(grid.isFinishing());
    assertTrue(waitFor(grid, "PLN Pascabayar").isShown());
    assertTrue(waitFor(grid, "BPJS Kesehatan").isShown());
    Activity amount = pick(grid, 1);
    assertEquals("kudo.mobile.app.product.utility.UtilityAmountActivity_",
        amount.getClass().getName());
    assertFalse(amount.isFinishing());
    assertTrue(waitFor(amount, "BPJS Kesehatan").isShown());
  }

  @Test
  public void waterUtilityAsksForTheRegionAndFiltersIt() {
    addUtility(13, 16, 8, "PDAM", "Kota Bandung", "Kabupaten Bogor");
    Activity grid = openGrid("Air", 16);
    Activity search = pick(grid, 0);
    assertEquals("kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivity_",
        search.getClass().getName());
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

  @Test
  public void utilityInquiryShowsTheBillAndItsTotal() {
    // What the amount screen hands over after a successful inquiry.
    ProductsUtilityGrandChild item = new Gson().fromJson(
        "{\"id\":1100,\"id_parent\":11,\"name\":\"Tagihan PLN\",\"price\":0,\"ref_id\":\"U1100\"}",
        ProductsUtilityGrandChild.class);
    String inquiry = "{\"merchant_name\":\"PLN Pascabayar\",\"merchant_desc\":\"Tagihan listrik\","
        + "\"bill_price\":150000,\"admin_price\":2500,\"total_price\":152500,"
        + "\"customer_data\":[{\"title\":\"Nama\",\"value\":\"Siti Aminah\"}],"
        + "\"item_reference_id\":\"U1100\"}";
    Activity screen = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.product.utility.UtilityInquiryActivity_")
        .putExtra("grand-child", Parcels.wrap(item))
        .putExtra("vendor", "PLN")
        .putExtra("phoneNumber", "512345678901")
        .putExtra("inquiryResult", inquiry)
        .putExtra("categoryType", 15));
    assertFalse(screen.isFinishing());
    assertTrue(waitFor(screen, "Siti Aminah").isShown());
    assertTrue(((TextView) AppHost.find(screen, "total_price_text")).getText().toString()
        .contains("152.500"));
  }
}
