package kudo.mobile.app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.start.AppHost;

import static kudo.mobile.app.bills.BillsJobsTest.waitFor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The credit jobs of the bills part: the credit tutorial, and buying credit as the seeded agent:
 * a nominal picked in the PPOB credit list goes to the credit cart, whose pay places the order,
 * paid with the agent's balance.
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
  public void creditPickedInTheListIsOrderedFromTheCart() {
    BillsHost.signIn(host);
    // The credit row of a bill's amount screen (here the Kios tab's "BPJS Kesehatan") opens the
    // PPOB credit list.
    BillsHost.kios(host, "BPJS Kesehatan");
    Activity list = host.step("click:login_button");
    assertEquals("kudo.mobile.app.credit.PulsaPpobCreditListActivity_", list.getClass().getName());
    assertTrue(waitFor(list, "Kredit PLN 50rb").isShown());
    // "Beli" with nothing picked says so, in a short snackbar: read before it goes.
    AppHost.tap(AppHost.find(list, "btn_buy"));
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertTrue(AppHost.find(list, "\"Pilih nominal kredit yang ingin dibeli\"").isShown());
    host.step("click:list_item_plus_btn");
    host.step("click:list_item_plus_btn");
    assertTrue(text(list, "credit_total_added").contains("100.000"));
    Activity cart = host.step("click:action_cart");
    assertEquals("kudo.mobile.app.credit.shoppingcart.CreditShoppingCartActivity_",
        cart.getClass().getName());
    assertTrue(waitFor(cart, "PLN").isShown());
    assertTrue(text(cart, "tv_sum_price").contains("100.000"));
    // The order is placed and its detail opens, where it is paid with the balance and the PIN.
    host.step("click:btn_pay");
    host.step("click:payment_method_card");
    host.step("click:\"Saldo Pulsa & PPOB\"");
    host.step("click:action_button");
    for (char digit : "123456".toCharArray()) {
      host.step("click:\"" + digit + "\"");
    }
    assertTrue(waitFor(host.current(), "Pembayaran berhasil").isShown());
    assertEquals(150000, host.backend.state.findAgent("081234567890").balance);
    // The credit bought is the agent's credit, which the credit list shows.
    Activity again = open("kudo.mobile.app.credit.PulsaPpobCreditListActivity_");
    assertTrue(waitFor(again, "100.000,00").isShown());
  }
}
