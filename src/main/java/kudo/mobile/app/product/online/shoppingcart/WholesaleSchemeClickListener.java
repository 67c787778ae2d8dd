/*
 * Receives the scheme list and unit price when the wholesale scheme details are requested.
 */
package kudo.mobile.app.product.online.shoppingcart;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.WholesaleScheme;

public interface WholesaleSchemeClickListener {
    void onShowWholesaleSchemeClicked(List<WholesaleScheme> wholesaleSchemes, double itemPrice);
}
