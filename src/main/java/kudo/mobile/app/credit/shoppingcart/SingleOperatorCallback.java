/*
 * Turns one CreditOperator into order entries. Each nominal with a quantity above zero becomes a
 * CartItem tagged with this operator's vendor id and is appended to the list shared with the
 * presenter. Errors go to the presenter's view as a message.
 */
package kudo.mobile.app.credit.shoppingcart;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.onlineshop.CartItem;

final class SingleOperatorCallback implements Callback<CreditOperator> {
  final CartPresenter presenter;
  final List items;

  SingleOperatorCallback(CartPresenter presenter, List items) {
    this.presenter = presenter;
    this.items = items;
  }

  @Override
  public void onSuccess(CreditOperator data) {
    CreditOperator operator = data;
    for (CreditNominal nominal : operator.getNominals()) {
      // Zero or negative quantities add no item; for example, nominals with quantities 1 and 0
      // append one CartItem.
      if (nominal.getQuantity() > 0) {
        CartItem cartItem = new CartItem();
        cartItem.setItemId(nominal.getItemId());
        cartItem.setItemRefId(nominal.getItemReferenceId());
        cartItem.setItemName(nominal.getItemName());
        cartItem.setItemPrice(nominal.getPrice());
        cartItem.setQuantity(nominal.getQuantity());
        cartItem.setVendorId(operator.getVendorId());
        cartItem.setWholesale(null);
        items.add(cartItem);
      }
    }
  }

  @Override
  public void onError(int errorCode, String errorMessage) {
    presenter.value.showErrorMessage(errorMessage);
  }
}
