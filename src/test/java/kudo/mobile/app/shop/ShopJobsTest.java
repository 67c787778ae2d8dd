package kudo.mobile.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.product.grab.menu.GrabMenuActivity_;
import kudo.mobile.app.product.grab.topup.GrabTopUpFormActivity_;
import kudo.mobile.app.product.grab.topup.voucher.GrabVoucherListActivity_;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop part's jobs: the Grab menu's driver top-up, fed by the vouchers of the backend
 * stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = ShopScreens.startHost();
    context = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  /**
   * "Top up driver" in the Grab menu: a voucher picked from the list, the driver's phone, KTP and
   * e-mail, then the confirmation, order the voucher for the agent.
   */
  @Test
  public void grabTopUpOrdersTheVoucher() {
    ShopScreens.signIn(host);
    Activity menu = host.open(new Intent(context, GrabMenuActivity_.class));
    RecyclerView grid = (RecyclerView) AppHost.find(menu, "activity_grab_menu_rv");
    rowOf(grid, findText(grid, context.getString(kudo.mobile.app.R.string.topup_driver)))
        .performClick();
    AppHost.idle();
    Activity form = host.current();
    assertTrue(AppHost.describe(form), form instanceof GrabTopUpFormActivity_);

    Activity vouchers = host.step("click:activity_grab_topup_ll_voucher");
    assertTrue(AppHost.describe(vouchers), vouchers instanceof GrabVoucherListActivity_);
    ShopScreens.tapText(vouchers, "Voucher Grab Driver 100rb");
    assertTrue(host.step("click:activity_grab_voucherlist_select") == form);
    host.step("type:activity_grab_topup_et_number=081311112222");
    host.step("type:activity_grab_topup_et_ktp=3174012345670001");
    host.step("type:activity_grab_topup_et_email=budi@mail.test");
    State.Agent agent = host.backend.state.findAgent(ShopScreens.AGENT);
    int before = agent.orders.size();
    host.step("click:activity_grab_topup_buy");
    host.step("click:\"" + context.getString(
        kudo.mobile.app.R.string.grab_topup_confirmation_popup_yes) + "\"");
    assertEquals(AppHost.describe(host.current()), before + 1, agent.orders.size());
    assertEquals(100000.0, ((Number) agent.orders.get(before).get("total_paid")).doubleValue(), 0);
  }

  /** The list's direct child that holds the given view (the row the user taps). */
  private static View rowOf(RecyclerView list, View inner) {
    View view = inner;
    while (view.getParent() != list) {
      view = (View) view.getParent();
    }
    return view;
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
