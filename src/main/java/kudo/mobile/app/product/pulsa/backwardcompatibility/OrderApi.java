package kudo.mobile.app.product.pulsa.backwardcompatibility;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.RetryableCall;

/**
 * placeOrder takes the endpoint path first. KudoActivity passes the same date as fromDate and
 * toDate.
 */
public interface OrderApi {

  RetryableCall<PageOrder> fetchPageOrders(String direction, String fromDate, String toDate);

  RetryableCall<Order> placeOrder(String mPostStore, PlaceOrderBody body);
}
