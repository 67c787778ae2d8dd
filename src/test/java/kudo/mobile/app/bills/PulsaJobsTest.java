package kudo.mobile.app.bills;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import kudo.mobile.app.product.pulsa.d.FeatureFlags;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pulsa jobs of the bills part, as the seeded agent: the pulsa menu (opened by the Kios tab's
 * "Pulsa" item) finds the operator of the typed number, lists its vouchers and orders the one
 * picked; its operator list opens the menu of the operator picked; the old pulsa tab lists the
 * operators, whose amount screen orders a voucher picked from its nominal list.
 */
@RunWith(RobolectricTestRunner.class)
public class PulsaJobsTest {
  static final String PAYMENT =
      "kudo.mobile.app.transactions.directpayment.PaymentOptionActivity_";
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
    BillsHost.signIn(host);
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The pulsa menu that the Kios tab's "Pulsa" item (type 14) opens. */
  private Activity openMenu() {
    Activity menu = BillsHost.kios(host, "Pulsa");
    assertEquals("kudo.mobile.app.product.pulsa.PulsaMenuActivity", menu.getClass().getName());
    assertTrue(AppHost.find(menu, "product_card").isShown());
    return menu;
  }

  /** The item of the agent's last order. */
  private String lastOrder() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    synchronized (agent.orders) {
      Map<String, Object> order = agent.orders.get(agent.orders.size() - 1);
      return String.valueOf(((List<?>) order.get("order_items")).get(0));
    }
  }

  @Test
  public void pulsaForATypedNumberBecomesAnOrderToPay() {
    Activity menu = openMenu();
    host.step("type:new_number_input=081234567890");
    assertTrue(waitFor(menu, "Voucher Telkomsel 10.000").isShown());
    waitFor(menu, "Voucher Telkomsel 25.000");
    host.step("click:\"Voucher Telkomsel 25.000\"");
    Activity payment = host.step("click:submit_button");
    assertEquals(PAYMENT, payment.getClass().getName());
    assertTrue(lastOrder().contains("TSEL25"));
    assertTrue(lastOrder().contains("081234567890"));
    // The same voucher for the same number again today: after the alert's "OK" no window is left.
    host.step("back");
    host.step("click:submit_button");
    Activity again = host.step("click:\"OK\"");
    assertTrue(AppHost.describe(again), AppHost.openDialogs().isEmpty());
  }

  /**
   * The old number input (Leanplum's "New Pulsa Input Number" off) drops the leading 0 while
   * typing; the order still goes to the number with it.
   */
  @Test
  public void oldNumberInputOrdersTheNumberWithItsLeadingZero() {
    FeatureFlags.sShowNewPulsaInputNumber = false;
    try {
      Activity menu = BillsHost.kios(host, "Pulsa");
      host.step("type:number_input=081234567890");
      waitFor(menu, "Voucher Telkomsel 25.000");
      host.step("click:\"Voucher Telkomsel 25.000\"");
      host.step("click:submit_button");
      assertTrue(lastOrder(), lastOrder().contains("- 081234567890"));
    } finally {
      FeatureFlags.sShowNewPulsaInputNumber = true;
    }
  }

  /** Back from the bank transfer (VA) page opens the order list; back there, the main menu. */
  @Test
  public void backFromTheVirtualAccountPageEndsOnTheMainMenu() {
    Activity menu = openMenu();
    host.step("type:new_number_input=081377788899");
    waitFor(menu, "Voucher Telkomsel 10.000");
    for (String step : new String[] {"click:\"Voucher Telkomsel 10.000\"", "click:submit_button",
        "click:btn_close_hint"}) {
      host.step(step);
    }
    // "Tutup" closes the hint box that holds it, and "Pilih Pembayaran" stays.
    Activity payment = host.current();
    assertTrue(AppHost.describe(payment), PAYMENT.equals(payment.getClass().getName())
        && !AppHost.find(payment, "btn_close_hint").isShown());
    host.step("click:\"BCA\"");
    host.step("click:btn_pay");
    Activity list = host.step("back");
    assertEquals(AppHost.describe(list),
        "kudo.mobile.app.transactions.active.ListActiveTransactionActivity_",
        list.getClass().getName());
    Activity back = host.step("back");
    assertEquals(AppHost.describe(back), "kudo.mobile.app.mainmenu.feature.MainMenuNewActivity",
        back.getClass().getName());
  }

  /** A bank under maintenance (BNI) can't be picked, so its row shows no steps to pay into it. */
  @Test
  public void bankUnderMaintenanceShowsNoPaymentSteps() {
    Activity menu = openMenu();
    host.step("type:new_number_input=081377788899");
    waitFor(menu, "Voucher Telkomsel 10.000");
    host.step("click:\"Voucher Telkomsel 10.000\"");
    Activity payment = host.step("click:submit_button");
    assertTrue(AppHost.find(payment, "\"BNI\"").isShown());
    assertNull(AppHost.describe(payment), AppHost.findText(payment.getWindow().getDecorView(),
        "Pilih transfer ke virtual account BNI"));
  }

  /**
   * "Batalkan Pembayaran", "Ya, Batalkan" on the VA page: the order leaves its virtual account and
   * the order list opens, to pay it another way.
   */
  @Test
  public void cancelledBankTransferLeavesTheOrderWithoutItsVirtualAccount() {
    Activity menu = openMenu();
    host.step("type:new_number_input=081311122299");
    waitFor(menu, "Voucher Telkomsel 10.000");
    for (String step : new String[] {"click:\"Voucher Telkomsel 10.000\"", "click:submit_button",
        "click:btn_close_hint", "click:\"BCA\"", "click:btn_pay"}) {
      host.step(step);
    }
    // "Batalkan Pembayaran" lies below the test's small screen.
    AppHost.find(host.current(), "submit_button").performClick();
    AppHost.idle();
    Activity list = host.step("click:\"Ya, Batalkan\"");
    assertEquals(AppHost.describe(list),
        "kudo.mobile.app.transactions.active.ListActiveTransactionActivity_",
        list.getClass().getName());
    State.Agent agent = host.backend.state.findAgent("081234567890");
    assertNull(agent.orders.get(agent.orders.size() - 1).get("va_bank_id"));
  }

  @Test
  public void operatorListOpensThePickedOperatorsMenu() {
    openMenu();
    Activity list = host.step("click:product_panel");
    assertEquals("kudo.mobile.app.airtime.detail.PulsaOperatorListActivity",
        list.getClass().getName());
    assertTrue(waitFor(list, "Telkomsel").isShown());
    Activity menu = host.step("click:\"Indosat\"");
    assertEquals("kudo.mobile.app.product.pulsa.PulsaMenuActivity", menu.getClass().getName());
    // The new menu is the picked operator's, with its vouchers.
    assertEquals("Indosat", text(menu, "product_name"));
    assertTrue(waitFor(menu, "Voucher Indosat 10.000").isShown());
  }

  @Test
  public void oldAmountScreenOrdersTheNominalPicked() {
    // The old amount screen sells only while the agent has credit.
    BillsHost.giveCredit(host, 1);
    // The pulsa tab (as its deep link opens it) loads the catalogue and lists its operators; the
    // one picked opens this screen.
    Activity tab = host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.mainmenu.shop.ShopMenuActivity_")
        .putExtra("menuId", 14)
        .putExtra("categoryType", 0)
        .putExtra("menuTitle", "Pulsa"));
    waitFor(tab, "Telkomsel");
    Activity amount = host.step("click:\"Telkomsel\"");
    assertEquals("kudo.mobile.app.product.pulsa.PulsaAmountActivityOld_",
        amount.getClass().getName());
    host.step("click:layout_amount");
    host.step("click:\"Voucher Telkomsel 25.000\"");
    assertEquals("Voucher Telkomsel 25.000", text(amount, "item_amount_tv_left"));
    host.step("type:amount_pulsa_et_input_number=081234567890");
    host.step("click:amount_pulsa_btn_buy");
    // The order is placed and its detail opens over the main menu, which closes the tab.
    assertTrue(amount.isFinishing() || amount.isDestroyed());
    assertTrue(tab.isDestroyed());
    assertTrue(lastOrder().contains("TSEL25"));
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }
}
