/*
 * Presenter that holds the UtilityView as its value and turns item selection, retry and refresh
 * into view calls made in a fixed order.
 */
package kudo.mobile.app.product.utility;

import java.util.List;

import kudo.mobile.app.product.utility.backwardcompatibility.ValueHolder;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;

public final class UtilityPresenter extends ValueHolder<UtilityContract.UtilityView> {

  public UtilityPresenter(UtilityContract.UtilityView view) {
    setValue(view);
  }

  public void loadItems(List<ProductsUtilityGrandChild> items) {
    value.showItems(items);
  }

  public void selectItem(ProductsUtilityGrandChild item) {
    // A maintenance item only triggers onMaintenance; an available one hides progress and shows
    // its price before the selection is passed on.
    if (!item.isMaintenance()) {
      value.hideProgress();
      value.showPrice(item);
      value.onItemSelected(item);
    } else {
      value.onMaintenance();
    }
  }

  /**
   * retry and refresh both hide the price and show progress; only retry also reports onRetry to
   * the view.
   */
  public final void retry() {
    value.hidePrice();
    value.showProgress();
    value.onRetry();
  }

  public final void refresh() {
    value.hidePrice();
    value.showProgress();
  }
}
