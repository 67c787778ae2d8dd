/*
 * Declares the view side of the utility screen: the calls UtilityPresenter makes to show items,
 * show or hide the price and progress, and report selection, maintenance and retry.
 */
package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class UtilityContract {


  interface UtilityView {

    void showItems(List<ProductsUtilityGrandChild> items);

    void showPrice(ProductsUtilityGrandChild item);

    void hidePrice();

    void showProgress();

    void hideProgress();

    void onItemSelected(ProductsUtilityGrandChild item);

    void onMaintenance();

    void onRetry();
  }


}
