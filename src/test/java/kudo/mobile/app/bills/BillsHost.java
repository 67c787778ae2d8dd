package kudo.mobile.app.bills;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.credit.CreditRepository;
import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.start.AppHost;
import kudo.mobile.backend.State;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's host for the bills tests as a fresh app process would find it: the credit
 * screens keep their repository (with the REST client of the Application that made it), the
 * credit cart, the user store (LocalUserDataSource) and the database helper that stores the pulsa
 * catalogue in process-wide singletons, which outlive one test's Application under Robolectric.
 */
final class BillsHost {

  private BillsHost() {
  }

  static AppHost start() throws Exception {
    clear(CreditRepository.class);
    clear(CartStore.class);
    clear(LocalUserDataSource.class);
    clear(KudoDatabaseHelper.class);
    return new AppHost().start();
  }

  /**
   * Taps the Kios tab's item of this name on the main menu on top, scrolling its category groups
   * until the item shows, and returns the screen it opens.
   */
  static Activity kios(AppHost host, String item) {
    Activity menu = host.current();
    RecyclerView groups = (RecyclerView) AppHost.find(menu, "shop_list");
    for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
      groups.scrollToPosition(i);
      AppHost.idle();
      View found = AppHost.findText(groups, item);
      if (found != null) {
        AppHost.tap(found);
        AppHost.idle();
        return host.current();
      }
    }
    throw new AssertionError("No Kios item " + item + " in " + AppHost.describe(menu));
  }

  /** Signs in as the stand-in's seeded agent through the app's login screens. */
  static void signIn(AppHost host) {
    host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
        "kudo.mobile.app.onboarding.login.LoginActivity_"));
    host.step("type:activity_login_et_username=081234567890");
    host.step("click:login_bt_next");
    host.step("type:login_et_password=rahasia1");
    host.step("click:login_button");
  }

  /**
   * Gives the seeded agent credit as a paid order of the stand-in's "Kredit PLN 50rb" (reference
   * 71) does, so that the screens that sell with credit take orders.
   */
  static void giveCredit(AppHost host, int quantity) {
    State state = host.backend.state;
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("item_reference_id", "71");
    item.put("price", 50000.0);
    item.put("quantity", quantity);
    state.addOrder(state.findAgent("081234567890"), 3, Collections.singletonList(item))
        .put("status_trx", 6);
  }

  private static void clear(Class<?> singleton) throws Exception {
    Field instance = singleton.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }
}
