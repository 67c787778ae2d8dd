package kudo.mobile.app.bridge;

import kudo.mobile.app.credit.shoppingcart.CartStore;
import kudo.mobile.app.product.pulsa.backwardcompatibility.ProgressController;
import kudo.mobile.app.util.CartUtil;

/**
 * Clears shopping state on the pulsa progress calls: hideProgress clears the cart, resetProgress
 * the CartStore singleton and showProgress the wholesale schemes; no progress view is touched.
 */
public final class PulsaSessionCleaner implements ProgressController {

  @Override
  public final void hideProgress() {
    CartUtil.clearCart();
  }

  @Override
  public final void resetProgress() {
    CartStore.getInstance().clear();
  }

  @Override
  public final void showProgress() {
    CartUtil.clearWholesaleSchemes();
  }
}
