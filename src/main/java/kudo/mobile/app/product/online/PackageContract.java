/*
 * Pairs the view and presenter of one package row. The presenter receives a package and stepper or
 * quantity changes, and drives the view's name, price, stock, location and image setters. The view
 * reports chosen quantities back out through onQuantityUpdated.
 */
package kudo.mobile.app.product.online;

import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;

interface PackageContract {

  interface View {

    void setSelectEnabled(boolean enabled);

    void hideLocation();

    void loadImage(String imageUrl);

    void setLocationText(String location);

    void setItemName(String name);

    void setPrice(double price);

    void setQuantity(int quantity);

    void showSelectButton();

    void showSoldOut();

    void onQuantityUpdated(OnlineShopPackage onlineShopPackage, int quantity);
  }

  interface Presenter {

    void setPackage(OnlineShopPackage pkg);

    void onStepperChanged(int value);

    void onQuantityChanged(int quantity);
  }

}
