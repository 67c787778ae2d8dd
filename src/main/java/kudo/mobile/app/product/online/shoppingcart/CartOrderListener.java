/*
 * Receives a selected order, either directly or wrapped in a cart list entry.
 */
package kudo.mobile.app.product.online.shoppingcart;

import kudo.mobile.app.entity.transaction.Order;

public interface CartOrderListener {

    void onOrderSelected(final Order order);

    void onOrderCartItemSelected(final OrderCartItem order);

}
