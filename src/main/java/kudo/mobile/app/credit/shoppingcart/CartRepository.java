/*
 * Storage contract for the credit cart. Every method except clear reports its result through a
 * Callback instead of returning it. Adding, replacing and counting answer with an item count;
 * removals answer with the updated part.
 */
package kudo.mobile.app.credit.shoppingcart;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.onlineshop.CartItem;

public interface CartRepository {
  void addToCart(CreditOperator operator, Callback<Integer> callback);

  void setOperators(List<CreditOperator> operators, Callback<Integer> callback);

  void getOperators(Callback<List<CreditOperator>> callback);

  void getCart(Callback<CreditOperator> callback);

  void clear();

  void removeOperator(CreditOperator operator, Callback<List<CreditOperator>> callback);

  void removeNominal(CreditNominal nominal, Callback<CreditOperator> callback);

  void getCartItems(Callback<List<CartItem>> callback);

  void getCount(Callback<Integer> callback);
}
