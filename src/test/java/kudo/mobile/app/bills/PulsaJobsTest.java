package kudo.mobile.app.bills;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The pulsa jobs of the bills part: the pulsa menu (its catalogue loaded from the backend) and
 * the operator list (a picked operator opens its products).
 */
@RunWith(RobolectricTestRunner.class)
public class PulsaJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
  }

  @After
  public void stop() {
    host.stop();
  }

  @Test
  public void pulsaMenuLoadsTheCatalogue() {
    Map<String, Object> voucher = new LinkedHashMap<>();
    voucher.put("id", 4);
    voucher.put("name", "Telkomsel");
    voucher.put("prefix", new String[] {"0812", "0813"});
    Map<String, Object> product = new LinkedHashMap<>();
    product.put("id", 41);
    product.put("name", "Telkomsel 10.000");
    product.put("price", 10500);
    product.put("ref_id", "TSEL10");
    product.put("item_group", 4);
    product.put("published", true);
    voucher.put("voucher_list", new Object[] {product});
    synchronized (host.backend.state) {
      host.backend.state.pulsaVouchers.add(voucher);
    }
    // The navigator opens the pulsa shop with its title.
    Activity menu = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.product.pulsa.PulsaMenuActivity").putExtra("menu_title", "Pulsa"));
    assertFalse(menu.isFinishing());
    // The product card shows only once the catalogue has loaded (and been stored).
    assertTrue(AppHost.find(menu, "product_card").isShown());
  }

  @Test
  public void operatorListOpensThePickedOperatorsProducts() {
    List<Vouchers> vouchers = new Gson().fromJson(
        "[{\"id\":4,\"name\":\"Telkomsel\"},{\"id\":5,\"name\":\"Indosat\"}]",
        new TypeToken<List<Vouchers>>() { }.getType());
    // The pulsa menu shows the operators this way.
    Activity list = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.airtime.detail.PulsaOperatorListActivity")
        .putExtra("vouchers_list", Parcels.wrap(vouchers)));
    assertTrue(waitFor(list, "Telkomsel").isShown());
    ((View) waitFor(list, "Indosat").getParent()).performClick();
    Intent next = Shadows.shadowOf(list).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("kudo.mobile.app.product.utility.UtilityOperatorGridActivity_",
        next.getComponent().getClassName());
    assertEquals(5, next.getIntExtra("utilityGroupId", 0));
  }

  @Test
  public void pulsaAmountScreenLeadsToTheCreditList() {
    // The main menu's pulsa tab opens this screen for the picked operator.
    Activity amount = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.product.pulsa.PulsaAmountActivityOld_")
        .putExtra("idVoucher", 4)
        .putExtra("categoryType", 0));
    assertFalse(amount.isFinishing());
    AppHost.find(amount, "credit_buy_btn").performClick();
    Intent next = Shadows.shadowOf(amount).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("kudo.mobile.app.credit.PulsaCreditListActivity_",
        next.getComponent().getClassName());
  }
}
