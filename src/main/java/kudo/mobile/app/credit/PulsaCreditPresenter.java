/*
 * Drives the credit list screen. It loads the airtime operator list, merges saved cart quantities
 * into it, and shows the notification, the operators and the running total. It records every
 * quantity change in the cart and builds the order body from the cart items. The view is held
 * through ValueHolder, and most callbacks check hasValue() before calling it, because answers can
 * arrive after the view is gone.
 */
package kudo.mobile.app.credit;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.credit.shoppingcart.CartRepository;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.credit.CreditPayload;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.prefs.IdEncoder;

public final class PulsaCreditPresenter extends ValueHolder<PulsaCreditContract.View2> {

  private final CreditDataSource dataSource;
  private final CartRepository cart;

  /**
   * Latest loaded operators; OperatorSyncCallback updates these same objects, which are also
   * handed to the view.
   */
  List<CreditOperator> operators;

  PulsaCreditPresenter(PulsaCreditContract.View2 value, CreditDataSource dataSource,
      CartRepository cart) {
    setValue(value);
    this.dataSource = dataSource;
    this.cart = cart;
  }

  public void loadCreditList() {
    value.showLoading();
    dataSource.loadAirtimeCredits(new Callback<CreditPayload<CreditOperator>>() {
      @Override
      public void onSuccess(CreditPayload<CreditOperator> result) {
        if (hasValue()) {
          value.refreshView();

          // A null or whitespace-only notification hides the banner.
          if (result.getNotification() != null && !result.getNotification().trim().isEmpty()) {
            value.showNotification(result.getNotification());
          } else {
            value.hideNotification();
          }

          operators = result.getProducts();
          cart.getOperators(new OperatorSyncCallback(PulsaCreditPresenter.this));
          value.showOperators(operators);

          int amount = 0;
          for (CreditOperator operator : operators) {
            amount += operator.getNominalTotal();
          }
          // A zero sum, as when no nominal has a quantity, hides the total rather than showing 0.
          if (amount > 0) {
            value.showTotal(amount);
          } else {
            value.hideTotal();
          }

          // showSingleOperator is called only when the list holds exactly one operator.
          if (operators.size() == 1) {
            value.showSingleOperator();
          }
        }
      }

      @Override
      public void onError(int code, String error) {
        if (hasValue()) {
          value.refreshView();
        }
      }
    });
    // The cart count is requested at once, alongside the list load rather than after it.
    cart.getCount(new Callback<Integer>() {
      @Override
      public void onSuccess(Integer result) {
        value.showCartCount(result);
      }

      @Override
      public void onError(int code, String error) {

      }
    });
  }

  /**
   * The total drives the total label; the operators go to cart.setOperators, and the count it
   * returns is shown.
   */
  public void onCreditAdjusted(int amount, List<CreditOperator> operators) {
    if (amount > 0) {
      value.showTotal(amount);
    } else {
      value.hideTotal();
    }

    cart.setOperators(operators, new Callback<Integer>() {
      @Override
      public void onSuccess(Integer result) {
        if (hasValue()) {
          value.showCartCount(result);
        }
      }

      @Override
      public void onError(int code, String error) {

      }
    });
  }

  public void placeOrder(String phone, String email) {
    cart.getCartItems(new Callback() {
      @Override
      public void onSuccess(Object result) {
        List items = (List) result;
        if (hasValue()) {
          if (!items.isEmpty()) {
            final PlaceOrderBody body = new PlaceOrderBody();
            // The cart id comes from encoding the current time in milliseconds.
            body.setCartId(IdEncoder.encode(System.currentTimeMillis()));
            body.setPhone(phone);
            body.setEmail(email);
            body.setItems(items);
            value.showOrderPlaced(body);
          } else {
            // An empty cart shows a message instead of building an order.
            value.showEmptyCart();
          }
        }
      }

      @Override
      public void onError(int code, String error) {

      }
    });
  }
}
