/*
 * Turns each positive-quantity nominal of every received operator into a CartItem and appends it
 * to the list shared with the presenter, so more than one callback can fill one order list. On
 * error it only forwards the message to the presenter's view.
 */
package kudo.mobile.app.credit.shoppingcart;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.onlineshop.CartItem;

final class CartItemsCallback implements Callback<List<CreditOperator>> {
  final CartPresenter presenter;
  final List items;

  CartItemsCallback(CartPresenter presenter, List items) {
    this.presenter = presenter;
    this.items = items;
  }

  @Override
  public void onSuccess(List<CreditOperator> data) {
    for (CreditOperator operator : data) {
      for (CreditNominal nominal : operator.getNominals()) {
        if (nominal.getQuantity() > 0) {
          CartItem cartItem = new CartItem();
          cartItem.setItemId(nominal.getItemId());
          cartItem.setItemRefId(nominal.getItemReferenceId());
          cartItem.setItemName(nominal.getItemName());
          cartItem.setItemPrice(nominal.getPrice());
          cartItem.setQuantity(nominal.getQuantity());
          // The vendor id comes from the owning operator, so items from different operators keep
          // their own vendors.
          cartItem.setVendorId(operator.getVendorId());
          cartItem.setWholesale(null);
          items.add(cartItem);
        }
      }
    }
  }

  @Override
  public void onError(int errorCode, String errorMessage) {
    presenter.value.showErrorMessage(errorMessage);
  }
}
