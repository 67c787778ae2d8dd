/*
 * Callbacks a cart item row uses to report refresh, removal, detail and quantity changes.
 */
package kudo.mobile.app.product.online.shoppingcart;

import kudo.mobile.app.entity.onlineshop.CartItem;

public interface CartItemListener {
  void onRefresh();
  void onRemove(CartItem item);
  void onDetail(CartItem item);
  void onQuantityUpdated(CartItem item);
}
