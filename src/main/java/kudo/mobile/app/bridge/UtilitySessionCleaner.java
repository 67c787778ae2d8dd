/*
 * Clears shopping state on the utility loading calls: dismissLoading clears the cart,
 * showEmptyState the CartStore singleton and showContent the wholesale schemes.
 */
package kudo.mobile.app.bridge;

import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.product.utility.backwardcompatibility.LoadingController;
import kudo.mobile.app.util.CartUtil;

public final class UtilitySessionCleaner implements LoadingController {

  @Override
  public final void dismissLoading() {
    CartUtil.clearCart();
  }

  @Override
  public final void showEmptyState() {
    CartStore.getInstance().clear();
  }

  @Override
  public final void showContent() {
    CartUtil.clearWholesaleSchemes();
  }
}
