package kudo.mobile.app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.start.AppHost;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The credit jobs of the bills part: the credit tutorial, the airtime and PPOB credit lists (a
 * nominal picked adds its price to the total) and the credit shopping cart they fill.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
  }

  @After
  public void stop() {
    host.stop();
  }

  private Activity open(String screen) {
    return host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), screen));
  }

  /** One operator of a credit list, with one nominal (item id, name, price). */
  private void addCredit(String list, String operatorName, int itemId, String itemName, int price) {
    Map<String, Object> nominal = new LinkedHashMap<>();
    nominal.put("item_id", itemId);
    nominal.put("item_name", itemName);
    nominal.put("price", price);
    nominal.put("item_reference_id", String.valueOf(itemId));
    List<Map<String, Object>> nominals = new ArrayList<>();
    nominals.add(nominal);
    Map<String, Object> operator = new LinkedHashMap<>();
    operator.put("name", operatorName);
    operator.put("vendor_id", 3);
    operator.put("nominals", nominals);
    synchronized (host.backend.state) {
      host.backend.state.credits.computeIfAbsent(list, k -> new ArrayList<>()).add(operator);
    }
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  @Test
  public void creditTutorialWalksItsPagesAndRemembersItWasSeen() {
    // The navigator's promo page opens the credit tutorial by its class name.
    Activity tutorial = open("kudo.mobile.app.credit.tutorial.CreditTutorialActivity_");
    assertTrue(waitFor(tutorial, "Beli kredit").isShown());
    for (int page = 0; page < 4 && !tutorial.isFinishing(); page++) {
      host.step("click:btn_next_kudo_tutorial_kudo_new");
    }
    assertTrue(tutorial.isFinishing());
    assertTrue(new AppPrefs(tutorial).getCreditTutorialSuccess().get());
  }

  @Test
  public void airtimeCreditListAddsAPickedNominalToTheTotal() {
    addCredit("airtime", "Telkomsel", 11, "Kredit Telkomsel 25rb", 25000);
    Activity list = open("kudo.mobile.app.credit.PulsaCreditListActivity_");
    // A single operator opens expanded, showing its nominal.
    assertTrue(waitFor(list, "Kredit Telkomsel 25rb").isShown());
    host.step("click:list_item_plus_btn");
    assertEquals("1", text(list, "list_item_count"));
    assertTrue(AppHost.find(list, "layout_total_added").isShown());
    assertTrue(text(list, "credit_total_added").contains("25.000"));
  }

  @Test
  public void ppobCreditListShowsTheFirstOperatorsNominals() {
    addCredit("pulsa-ppob", "PLN", 21, "Kredit PLN 50rb", 50000);
    // The navigator's credit page (and the fund history's buy-credit dialog) open this screen.
    Activity list = open("kudo.mobile.app.credit.PulsaPpobCreditListActivity_");
    assertTrue(waitFor(list, "Kredit PLN 50rb").isShown());
    host.step("click:list_item_plus_btn");
    assertTrue(AppHost.find(list, "layout_total_added").isShown());
    assertTrue(text(list, "credit_total_added").contains("50.000"));
  }

  @Test
  public void creditShoppingCartListsTheCreditsPicked() {
    addCredit("airtime", "XL", 31, "Kredit XL 10rb", 10000);
    Activity list = open("kudo.mobile.app.credit.PulsaCreditListActivity_");
    waitFor(list, "Kredit XL 10rb");
    host.step("click:list_item_plus_btn");
    host.step("click:list_item_plus_btn");
    // The list's cart menu item calls this.
    ((KudoActivity) list).openCreditShoppingCart();
    Activity cart = host.current();
    assertEquals("kudo.mobile.app.credit.shoppingcart.CreditShoppingCartActivity_",
        cart.getClass().getName());
    // The airtime credits are listed by operator, with the operator's total.
    assertTrue(waitFor(cart, "XL").isShown());
    assertTrue(text(cart, "tv_product_nominal").contains("20.000"));
    assertTrue(text(cart, "tv_sum_price").contains("20.000"));
    assertTrue(AppHost.find(cart, "btn_pay").isEnabled());
  }
}
