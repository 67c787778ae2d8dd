/*
 * Callback a view holder fires when its confirm button is tapped.
 */
package kudo.mobile.app.product.online.shoppingcart;

public interface ActionListener {
  void onConfirm();
}
