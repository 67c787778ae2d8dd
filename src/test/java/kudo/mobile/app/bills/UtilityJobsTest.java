package kudo.mobile.app.bills;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The utility jobs of the bills part, as the seeded agent, from the Kios tab: "BPJS Kesehatan"
 * opens its amount screen, "Air PDAM" the operator grid of utility group 30 whose PDAM asks for
 * the region first; the amount goes to the inquiry and, confirmed, to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {
  private static final String PKG = "kudo.mobile.app.product.utility.";
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = BillsHost.start();
    BillsHost.signIn(host);
    // The amount screen takes bills only while the agent has credit.
    BillsHost.giveCredit(host, 1);
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The grid that the Kios tab's "Air PDAM" item (group 30, type 15) opens. */
  private Activity openGrid() {
    Activity grid = BillsHost.kios(host, "Air PDAM");
    assertEquals(PKG + "UtilityOperatorGridActivity_", grid.getClass().getName());
    assertTrue(waitFor(grid, "PDAM").isShown());
    assertTrue(waitFor(grid, "PDAM Tirta Pakuan").isShown());
    return grid;
  }

  /** Fills the amount screen, asks for the bill and confirms it on the inquiry screen. */
  private Activity inquireAndConfirm(String customer, String name, String total) {
    host.step("type:first_input=" + customer);
    host.step("type:second_input=081234567890");
    Activity inquiry = host.step("click:submit_button");
    assertEquals(PKG + "UtilityInquiryActivity_", inquiry.getClass().getName());
    assertTrue(waitFor(inquiry, name).isShown());
    assertTrue(((TextView) AppHost.find(inquiry, "total_price_text")).getText().toString()
        .contains(total));
    return host.step("click:confirm_button");
  }

  /** The item names of the agent's last order. */
  private String lastOrder() {
    State.Agent agent = host.backend.state.findAgent("081234567890");
    synchronized (agent.orders) {
      Map<String, Object> order = agent.orders.get(agent.orders.size() - 1);
      return String.valueOf(((List<?>) order.get("order_items")).get(0));
    }
  }

  @Test
  public void utilityBillBecomesAnOrderToPay() {
    // The Kios tab's "BPJS Kesehatan" item (utility 8, type 15) opens its amount screen.
    Activity amount = BillsHost.kios(host, "BPJS Kesehatan");
    assertEquals(PKG + "UtilityAmountActivity_", amount.getClass().getName());
    assertTrue(waitFor(amount, "Iuran Kelas 1").isShown());
    Activity payment = inquireAndConfirm("8888801234567", "Budi Santoso", "152.500");
    assertEquals(PulsaJobsTest.PAYMENT, payment.getClass().getName());
    assertTrue(lastOrder().contains("Iuran Kelas 1 (8888801234567)"));
  }

  /** Once the order opens its checkout, the inquiry screen keeps no loading dialog behind. */
  @Test
  public void placedOrderLeavesNoLoadingDialogOnTheInquiry() {
    Activity amount = BillsHost.kios(host, "BPJS Kesehatan");
    waitFor(amount, "Iuran Kelas 1");
    host.step("type:first_input=8888801234567");
    host.step("type:second_input=081234567890");
    Activity inquiry = host.step("click:submit_button");
    waitFor(inquiry, "Budi Santoso");
    Activity payment = host.step("click:confirm_button");
    assertEquals(PulsaJobsTest.PAYMENT, payment.getClass().getName());
    AppHost.idle();
    assertNull(((FragmentActivity) inquiry).getSupportFragmentManager()
        .findFragmentByTag("loading"));
  }

  @Test
  public void waterBillAsksForTheRegionFirst() {
    openGrid();
    Activity search = host.step("click:\"PDAM\"");
    assertEquals(PKG + "PdamRegionSearchAutoCompleteActivity_", search.getClass().getName());
    assertTrue(waitFor(search, "Kota Bandung").isShown());
    host.step("type:search_field=bog");
    assertTrue(AppHost.findText(search.getWindow().getDecorView(), "Kota Bandung") == null);
    Activity amount = host.step("click:\"Kabupaten Bogor\"");
    assertEquals(PKG + "UtilityAmountActivity_", amount.getClass().getName());
    assertTrue(waitFor(amount, "Kabupaten Bogor").isShown());
    inquireAndConfirm("0123456", "Ahmad Fauzi", "40.500");
    assertTrue(lastOrder().contains("Kabupaten Bogor (0123456)"));
  }
}
