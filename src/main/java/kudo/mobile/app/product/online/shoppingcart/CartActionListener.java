/*
 * Callbacks that a cart row uses to report quantity and wholesale scheme changes; row holders call
 * the update methods first and refresh after them.
 */
package kudo.mobile.app.product.online.shoppingcart;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;

interface CartActionListener {

    void updateCartItem(CartItem cartItem);

    void removeScheme(WholesaleScheme wholesaleScheme);

    void updateScheme(WholesaleScheme wholesaleScheme);

    void replaceScheme(WholesaleScheme oldWholesaleScheme, WholesaleScheme newWholesaleScheme);

    void refresh();
}
