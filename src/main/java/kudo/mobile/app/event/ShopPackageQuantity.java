/*
 * Pairs an online-shop package with a quantity. Neither value is checked, so zero, negative or
 * null values pass through as given.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;

@SuppressWarnings("unused")
public final class ShopPackageQuantity {

  private OnlineShopPackage shopPackage;
  private int quantity;

  public ShopPackageQuantity(OnlineShopPackage shopPackage, int quantity) {
    this.shopPackage = shopPackage;
    this.quantity = quantity;
  }

  public int getQuantity() {
    return quantity;
  }

  public OnlineShopPackage getShopPackage() {
    return shopPackage;
  }
}
