/*
 * Callbacks for the summary row's checkout and view-details buttons.
 */
package kudo.mobile.app.product.online.shoppingcart;

public interface SummaryActionListener {
  void onCheckout();
  void onViewDetails();
}
