/*
 * Declares what a cart presenter can ask its screen to do: show or hide the pulsa and token
 * sections, switch between the empty and filled cart, show operators, the total and errors, and
 * open checkout.
 */
package kudo.mobile.app.credit.shoppingcart;

import java.util.List;

import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

/**
 * Holds the view contract that CreditShoppingCartActivity implements and CartPresenter drives.
 */
public final class ShoppingCartContract {

  /**
   * Package-private, so only types in this package can implement it.
   */
  interface CartView {

    void hidePulsaSection();

    void hideTokenSection();

    void openCheckout(PlaceOrderBody body);

    void showCartContent();

    void showEmptyCart();

    void showErrorMessage(String message);

    void showOperator(CreditOperator operator);

    void showOperators(List<CreditOperator> operators);

    void showPulsaSection();

    void showTokenSection();

    void showTotalPrice(int totalPrice);
  }
}
