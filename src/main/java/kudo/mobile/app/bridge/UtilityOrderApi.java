/*
 * Sends the utility module's order calls to the application's REST clients: orders are placed
 * through the wallet API, and order pages come from the user API's active transaction history.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.utility.backwardcompatibility.OrderApi;
import kudo.mobile.app.rest.RetryableCall;

public final class UtilityOrderApi implements OrderApi {

  private final KudoMobileApplication app;

  public UtilityOrderApi(final KudoMobileApplication app) {
    this.app = app;
  }

  @Override
  public final RetryableCall<Order> placeOrder(final String value,
                                                final PlaceOrderBody request) {
    return app.getWalletApi().placeOrder(value, request);
  }

  @Override
  public final RetryableCall<PageOrder> fetchOrderPage(final String startDate,
                                                       final String endDate,
                                                       final String page) {
    // The three 1 arguments stay fixed, so a page request differs only in its start date, end date
    // and page.
    return app.getUserApi().activeTransactionHistory(1, 1, startDate, endDate, page, 1);
  }
}
