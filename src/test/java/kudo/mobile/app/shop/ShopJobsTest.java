package kudo.mobile.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import kudo.mobile.app.product.grab.topup.GrabTopUpFormActivity_;
import kudo.mobile.app.product.grab.topup.voucher.GrabVoucherListActivity_;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shop part's Grab top-up job: the Kios tab's "Top Up Grab", fed by the vouchers of the
 * backend stand-in's catalogue, to the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {
  private AppHost host;

  @Before
  public void start() throws Exception {
    host = ShopScreens.startHost();
  }

  @After
  public void stop() {
    host.stop();
  }

  /** The new cart's "Lihat produk" opens that item's page. */
  @Test
  public void cartItemOpensItsProductPage() {
    ShopScreens.signIn(host);
    for (String step : new String[] {"click:\"Sembako\"", "click:\"Beras & Minyak (4)\"",
        "click:\"Gula Pasir 1 kg\"", "click:product_detail_btn_buy"}) {
      host.step(step);
    }
    Activity page = host.step("click:\"Lihat produk\"");
    assertTrue(AppHost.describe(page), page instanceof OnlineProductDetailActivity_
        && AppHost.describe(page).contains("Gula Pasir 1 kg dari Sumber Tani"));
  }

  /**
   * "Top Up Grab": "Beli" waits for the driver's phone, KTP, e-mail and a voucher picked from the
   * list; the confirmation then orders the voucher for the agent.
   */
  @Test
  public void grabTopUpOrdersTheVoucher() {
    ShopScreens.signIn(host);
    Activity form = host.step("click:\"Top Up Grab\"");
    assertTrue(AppHost.describe(form), form instanceof GrabTopUpFormActivity_);
    assertFalse(AppHost.find(form, "activity_grab_topup_buy").isEnabled());
    host.step("type:activity_grab_topup_et_number=081311112222");
    host.step("type:activity_grab_topup_et_ktp=3174012345670001");
    host.step("type:activity_grab_topup_et_email=budi@mail.test");
    Activity vouchers = host.step("click:activity_grab_topup_ll_voucher");
    assertTrue(AppHost.describe(vouchers), vouchers instanceof GrabVoucherListActivity_);
    host.step("click:\"Voucher Grab Driver 100rb\"");
    Activity back = host.step("click:activity_grab_voucherlist_select");
    assertTrue(AppHost.describe(back), back == form);
    State.Agent agent = host.backend.state.findAgent(ShopScreens.AGENT);
    int before = agent.orders.size();
    host.step("click:activity_grab_topup_buy");
    host.step("click:\"" + RuntimeEnvironment.getApplication().getString(
        kudo.mobile.app.R.string.grab_topup_confirmation_popup_yes) + "\"");
    assertEquals(AppHost.describe(host.current()), before + 1, agent.orders.size());
    assertEquals(100000.0, ((Number) agent.orders.get(before).get("total_paid")).doubleValue(), 0);
  }
}
