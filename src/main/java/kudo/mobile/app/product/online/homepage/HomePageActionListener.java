/*
 * Callbacks the home page sections call on user actions: adding an item to the cart and opening a
 * promo, a category or subcategory, a top supplier, past purchases or the transaction history.
 */
package kudo.mobile.app.product.online.homepage;

import kudo.mobile.app.entity.CategoryLevel0;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.entity.onlineshop.TopSupplier;
import kudo.mobile.app.entity.promo.Promo;

public interface HomePageActionListener {

  void addToCart(final OnlineShopItem model);

  void onPromoClick(final Promo model);

  void onAllCategoryClick();

  void onAllPromoClick();

  void onTransactionHistoryClick();

  /**
   * Receives both category levels, so a handler can report the parent category along with the
   * chosen subcategory.
   */
  void onSubcategoryClick(final CategoryLevel1 subCategory, final CategoryLevel0 parentCategory);

  void onPastPurchaseAllClick();

  void onTopSupplierClick(final TopSupplier supplier);
}
