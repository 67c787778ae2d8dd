/*
 * Lists the calls the presenter makes on the credit list screen: loading, notification, total,
 * cart count, operator list, and the order or empty-cart outcome.
 */
package kudo.mobile.app.credit;

import java.util.List;

import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

final class PulsaCreditContract {

  interface View2 {

    void showLoading();

    void showSingleOperator();

    void showCartCount(int count);

    void showNotification(String notification);

    void hideNotification();

    void refreshView();

    void showTotal(int amount);

    void hideTotal();

    void showOperators(List<CreditOperator> operators);

    void showOrderPlaced(PlaceOrderBody placeOrder);

    void showEmptyCart();
  }
}
