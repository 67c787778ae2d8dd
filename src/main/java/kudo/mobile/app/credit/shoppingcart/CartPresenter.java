/*
 * Presents the credit cart, which has two parts read from a CartRepository: a list of operators
 * and one single-operator cart. Each part keeps its own total in a field, and every update shows
 * the sum of both. The pulsa section follows the operator list and the token section follows the
 * single cart. Checkout builds an order from both parts through callbacks that fill one shared
 * list, then hands the order to the view.
 */
package kudo.mobile.app.credit.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.prefs.IdEncoder;

final class CartPresenter extends ValueHolder<ShoppingCartContract.CartView> {
  /**
   * Sum of getNominalTotal over the operator list, refreshed only by loadCart and removeOperator.
   */
  private int operatorsTotal = 0;
  /**
   * Sum of price times quantity over the single cart's nominals, refreshed only by loadCart and
   * removeNominal; for example, 20000 x 2 plus 50000 x 1 gives 90000.
   */
  private int cartTotal = 0;

  private final CartRepository repository;

  CartPresenter(ShoppingCartContract.CartView view, CartRepository repository) {
    setValue(view);
    this.repository = repository;
  }

  public void loadCart() {
    repository.getOperators(new Callback<List<CreditOperator>>() {
      @Override public void onSuccess(List<CreditOperator> data) {
        // Results that arrive while hasValue() is false are dropped, so nothing is pushed to a
        // view that is not held.
        if (!hasValue()) return;
        value.showOperators(data);
        int total = 0;
        for (CreditOperator operator : data) {
          total += operator.getNominalTotal();
        }
        operatorsTotal = total;
        value.showTotalPrice(operatorsTotal + cartTotal);
        if (operatorsTotal > 0) {
          value.showPulsaSection();
        } else {
          value.hidePulsaSection();
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        if (!hasValue()) return;
        value.showErrorMessage(errorMessage);
      }
    });
    repository.getCart(new Callback<CreditOperator>() {
      @Override
      public void onSuccess(CreditOperator data) {
        if (!hasValue()) return;
        value.showOperator(data);
        int total = 0;
        for (CreditNominal nominal : data.getNominals()) {
          total += nominal.getPrice() * nominal.getQuantity();
        }
        cartTotal = total;
        value.showTotalPrice(operatorsTotal + cartTotal);
        if (total > 0) {
          value.showTokenSection();
        } else {
          value.hideTokenSection();
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        if (!hasValue()) return;
        value.showErrorMessage(errorMessage);
      }
    });

    // Reads whatever totals the two callbacks above have stored by now; CartStore calls them
    // inline, so with it both totals are current here.
    if (operatorsTotal + cartTotal == 0) {
      value.showEmptyCart();
    } else {
      value.showCartContent();
    }
  }

  public void removeOperator(CreditOperator operator) {
    repository.removeOperator(operator, new Callback<List<CreditOperator>>() {
      @Override public void onSuccess(List<CreditOperator> data) {
        if (!hasValue()) return;
        value.showOperators(data);
        int total = 0;
        for (CreditOperator operator : data) {
          total += operator.getNominalTotal();
        }
        operatorsTotal = total;
        value.showTotalPrice(operatorsTotal + cartTotal);
        // Only the operator total changed; the stored cart total still counts, so the cart is
        // empty only when both totals are zero.
        if (operatorsTotal + cartTotal == 0) {
          value.showEmptyCart();
        } else {
          value.showCartContent();
        }
        if (operatorsTotal == 0) {
          value.hidePulsaSection();
        }
      }

      @Override public void onError(int errorCode, String errorMessage) {
        value.showErrorMessage(errorMessage);
      }
    });
  }

  public void removeNominal(CreditNominal nominal) {
    repository.removeNominal(nominal, new Callback<CreditOperator>() {
      @Override
      public void onSuccess(CreditOperator data) {
        if (!hasValue()) return;
        value.showOperator(data);
        int total = 0;
        for (CreditNominal nominal : data.getNominals()) {
          total += nominal.getPrice() * nominal.getQuantity();
        }
        cartTotal = total;
        value.showTotalPrice(operatorsTotal + cartTotal);
        if (operatorsTotal + cartTotal == 0) {
          value.showEmptyCart();
        } else {
          value.showCartContent();
        }
        // The token section is only hidden here, never re-shown, because removing a nominal cannot
        // raise the total.
        if (cartTotal == 0) {
          value.hideTokenSection();
        }
      }

      @Override public void onError(int errorCode, String errorMessage) {
        value.showErrorMessage(errorMessage);
      }
    });
  }

  public void checkout(String phone, String email) {
    List<CartItem> items = new ArrayList<>();
    PlaceOrderBody placeOrderBody = new PlaceOrderBody();
    // The cart id is built from the current time in milliseconds through IdEncoder.
    placeOrderBody.setCartId(IdEncoder.encode(System.currentTimeMillis()));
    placeOrderBody.setPhone(phone);
    placeOrderBody.setEmail(email);
    // Both callbacks append to the same list, with operator-list items first and then the single
    // cart's items.
    repository.getOperators(new CartItemsCallback(this, items));
    repository.getCart(new SingleOperatorCallback(this, items));
    placeOrderBody.setItems(items);
    value.openCheckout(placeOrderBody);
  }
}
