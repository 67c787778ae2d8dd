/*
 * Pairs the package selection screen's view and presenter. The presenter loads packages, tracks
 * quantity changes, and confirms the selection into the cart or cancels. It drives the view's
 * list, total, count, loading and result states.
 */
package kudo.mobile.app.product.online;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.OnlineShopPackage;

interface SelectPackageContract {

  interface View {

    void showPackages(List<OnlineShopPackage> items);

    void setTotalPrice(double totalPrice);

    void setCount(int count);

    void showLoading();

    void hideLoading();

    void showError();

    void showNoInternet();

    void showTimeout();

    void showOutOfStock();

    void showEmpty();

    void showSuccess();

    void dismiss();
  }

  interface Presenter {

    void onLoad();

    void onPackageQuantityChanged(OnlineShopPackage onlineShopPackage, int value);

    void onConfirm();

    void onCancel();
  }

}
