package kudo.mobile.app.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.product.grab.menu.GrabMenuActivity_;
import kudo.mobile.app.product.grab.topup.GrabTopUpFormActivity_;
import kudo.mobile.app.product.grab.topup.voucher.GrabVoucherListActivity_;
import kudo.mobile.app.start.AppHost;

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
   * A signed-in agent's "Top up driver" fetches the Grab vouchers and opens the top-up form,
   * whose voucher row lists the vouchers.
   */
  @Test
  public void grabTopUpOpensTheFormWithTheVouchers() {
    KudoMobileApplication_.getInstance().getSettingsStore().getUserMode().put(2);
    Activity menu = host.open(new Intent(context, GrabMenuActivity_.class));
    RecyclerView grid = (RecyclerView) AppHost.find(menu, "activity_grab_menu_rv");
    rowOf(grid, findText(grid, context.getString(kudo.mobile.app.R.string.topup_driver)))
        .performClick();
    AppHost.idle();
    Activity form = host.current();
    assertTrue(AppHost.describe(form), form instanceof GrabTopUpFormActivity_);

    // The voucher row opens the list of the vouchers to pick from.
    AppHost.find(form, "activity_grab_topup_ll_voucher").performClick();
    AppHost.idle();
    Activity vouchers = host.current();
    assertTrue(AppHost.describe(vouchers), vouchers instanceof GrabVoucherListActivity_);
    assertTrue(AppHost.describe(vouchers), AppHost.describe(vouchers)
        .contains("Voucher Grab Driver 50rb"));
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
