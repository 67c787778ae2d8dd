/*
 * Callbacks a cart row uses to push scheme and item changes upward and to show messages, errors,
 * warnings and wholesale state changes.
 */
package kudo.mobile.app.product.online.shoppingcart;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;

public interface CartActionCallback {

    void updateSchemes(WholesaleScheme... wholesaleSchemes);
    void updateCartItem(CartItem cartItem);
    void showMessage(String message);
    void onWholesaleStateChanged(final boolean newState);
    void showError(String message);
    void showWarning(String message);

}
