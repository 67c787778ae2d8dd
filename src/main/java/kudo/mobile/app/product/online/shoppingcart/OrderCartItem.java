/*
 * Cart list entry that wraps a single Order and always reports the fixed item type 4 through
 * ItemTypeProvider.
 */
package kudo.mobile.app.product.online.shoppingcart;

import kudo.mobile.app.entity.transaction.Order;

/**
 * Shopping cart list entry that holds an order.
 */
public final class OrderCartItem implements ItemTypeProvider {

    private Order order;

    public OrderCartItem(final Order order) {
        this.order = order;
    }

    public final Order getOrder() {
        return order;
    }

    @Override
    public final int getItemType() {
        return 4;
    }

}
