/*
 * Order endpoints returned as retryable calls: each one takes a token and either places an order
 * from a body or fetches a page of orders, with the page and size passed as strings.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.PageOrder;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.rest.RetryableCall;

public interface OrderApi {

    RetryableCall<Order> placeOrder(String token, PlaceOrderBody placeOrderBody);

    RetryableCall<PageOrder> fetchOrderPage(String token, String page, String size);
}
