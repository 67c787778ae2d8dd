/*
 * Declares cart storage operations. Loads report through callbacks that also have an onError
 * message path, while save, remove and scheme update return nothing.
 */
package kudo.mobile.app.product.online.shoppingcart;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;

public interface CartDataSource {

  void removeCartItem(String id);

  void deleteWholesaleSchemes(CartItem cartItem, DeleteCallback callback);

  void loadExpandedCartItems(final CartItemsCallback callback);

  void updateWholesaleScheme(WholesaleScheme scheme);

  void loadWholesaleSchemes(List<CartItem> itemList, WholesaleCallback callback);

  void saveCartItem(CartItem cartItem);

  void loadCartItems(CartItemsCallback callback);

  interface CartItemsCallback {

    void onItemsLoaded(List<CartItem> cartItems);

    void onError(String errMsg);
  }

  /**
   * Has no success method, so a delete that works produces no callback at all.
   */
  interface DeleteCallback {

    void onError(String errMsg);
  }

  interface WholesaleCallback {

    void onSchemesLoaded(List<WholesaleScheme> schemes);

    void onError(String errMsg);
  }
}
