package kudo.mobile.app.bills;

import java.lang.reflect.Field;

import kudo.mobile.app.credit.CreditRepository;
import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.start.AppHost;

/**
 * Starts the app's host for the bills tests as a fresh app process would find it: the credit
 * screens keep their repository (with the REST client of the Application that made it) and the
 * credit cart in process-wide singletons, which outlive one test's Application under Robolectric.
 */
final class BillsHost {

  private BillsHost() {
  }

  static AppHost start() throws Exception {
    clear(CreditRepository.class);
    clear(CartStore.class);
    return new AppHost().start();
  }

  private static void clear(Class<?> singleton) throws Exception {
    Field instance = singleton.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }
}
