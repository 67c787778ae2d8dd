/*
 * In-memory CartRepository, created lazily as one shared instance, that holds a list of operators
 * plus one single-operator cart. Every callback is invoked inline before the method returns. Reads
 * hand out the store's own list and cart object, not copies. Counts sent after changes add up
 * nominal quantities over both parts.
 */
package kudo.mobile.app.credit.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.onlineshop.CartItem;

public final class CartStore implements CartRepository {
  private static CartStore instance;
  private List<CreditOperator> operators = new ArrayList<>();
  private CreditOperator cart = new CreditOperator();

  private CartStore() {}

  public static synchronized CartStore getInstance() {
    if (instance == null) instance = new CartStore();
    return instance;
  }

  @Override public void getOperators(Callback<List<CreditOperator>> callback) {
    // The callback gets the live list, so edits made through it change the store, and clear()
    // empties it.
    callback.onSuccess(operators);
  }

  @Override public void getCart(Callback<CreditOperator> callback) {
    callback.onSuccess(cart);
  }

  @Override public void setOperators(List<CreditOperator> operatorList, Callback<Integer> callback) {
    // Copied first because operators.clear() below would otherwise empty the input when a caller
    // passes back the list from getOperators.
    List<CreditOperator> source = new ArrayList<>(operatorList);
    operators.clear();
    for (CreditOperator operator : source) {
      // Operators whose nominal total is zero are not stored.
      if (operator.getNominalTotal() > 0) {
        operators.add(operator);
      }
    }
    callback.onSuccess(countItems());
  }

  @Override public void addToCart(CreditOperator operator, Callback<Integer> callback) {
    cart.setName(operator.getName());
    cart.setIcon(operator.getIcon());
    cart.setVendorId(operator.getVendorId());
    // Replaces the cart instead of merging into it, so the previous operator and its nominals are
    // discarded.
    cart.setNominals(new ArrayList<>());
    for (CreditNominal nominal : operator.getNominals()) {
      if (nominal.getQuantity() > 0) {
        cart.getNominals().add(nominal);
      }
    }
    callback.onSuccess(countItems());
  }

  @Override public void removeOperator(CreditOperator operator, Callback<List<CreditOperator>> callback) {
    for (int i = 0; i < operators.size(); i++) {
      // Matches by name and removes only the first match; with no match the list stays unchanged,
      // but the callback still fires.
      if (operator.getName().equals(operators.get(i).getName())) {
        operators.remove(i);
        break;
      }
    }
    callback.onSuccess(operators);
  }

  @Override public void removeNominal(CreditNominal nominal, Callback<CreditOperator> callback) {
    for (int i = 0; i < cart.getNominals().size(); i++) {
      // Matches by item id, and only the first matching nominal is removed.
      if (nominal.getItemId() == cart.getNominals().get(i).getItemId()) {
        cart.getNominals().remove(i);
        break;
      }
    }
    callback.onSuccess(cart);
  }

  @Override public void getCartItems(Callback<List<CartItem>> callback) {
    List<CartItem> cartItems = new ArrayList<>();
    // Single-cart entries come first, then operator-list entries. Each CartItem takes its vendor
    // id from its owning operator and has no wholesale data.
    for (CreditNominal nominal : cart.getNominals()) {
      if (nominal.getQuantity() > 0) {
        CartItem cartItem = new CartItem();
        cartItem.setItemId(nominal.getItemId());
        cartItem.setItemRefId(nominal.getItemReferenceId());
        cartItem.setItemName(nominal.getItemName());
        cartItem.setItemPrice(nominal.getPrice());
        cartItem.setQuantity(nominal.getQuantity());
        cartItem.setVendorId(cart.getVendorId());
        cartItem.setWholesale(null);
        cartItems.add(cartItem);
      }
    }

    for (CreditOperator operator : operators) {
      for (CreditNominal nominal : operator.getNominals()) {
        if (nominal.getQuantity() > 0) {
          CartItem cartItem = new CartItem();
          cartItem.setItemId(nominal.getItemId());
          cartItem.setItemRefId(nominal.getItemReferenceId());
          cartItem.setItemName(nominal.getItemName());
          cartItem.setItemPrice(nominal.getPrice());
          cartItem.setQuantity(nominal.getQuantity());
          cartItem.setVendorId(operator.getVendorId());
          cartItem.setWholesale(null);
          cartItems.add(cartItem);
        }
      }
    }
    callback.onSuccess(cartItems);
  }

  @Override public void getCount(Callback<Integer> callback) {
    callback.onSuccess(countItems());
  }

  /**
   * Sums quantities, not prices; for example, cart quantities 2 and 1 plus an operator nominal of
   * 3 give 6.
   */
  private int countItems() {
    int cartCount = 0;
    for (CreditNominal nominal : cart.getNominals()) {
      cartCount += nominal.getQuantity();
    }
    for (CreditOperator operator : operators) {
      for (CreditNominal nominal : operator.getNominals()) {
        cartCount += nominal.getQuantity();
      }
    }
    return cartCount;
  }

  @Override public void clear() {
    // The list is cleared in place, so lists already handed out empty too. The cart is replaced
    // instead, so a cart object returned earlier keeps its contents.
    operators.clear();
    cart = new CreditOperator();
  }
}
