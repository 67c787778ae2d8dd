/*
 * Wraps a UtilityView so that a product delivered for a given id is first saved to the local
 * repository and then passed on; the loading, message and error callbacks are only forwarded. The
 * view may be null: the product is still saved and nothing else happens, which is how
 * UtilityInteractor refreshes its cache in the background.
 */
package kudo.mobile.app.product.utility;

import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;

final class UtilityChildCallback implements UtilityViews.UtilityView {
  final UtilityInteractor interactor;
  final Integer id;
  final UtilityViews.UtilityView view;

  UtilityChildCallback(UtilityInteractor interactor, Integer id,
      UtilityViews.UtilityView view) {
    this.interactor = interactor;
    this.id = id;
    this.view = view;
  }

  @Override public void showProduct(ProductsUtilityChild product) {
    // The save runs before the null check, so a background refresh with no view still updates
    // local storage.
    interactor.localRepository.saveChild(product, id);

    if (view != null) {
      view.showProduct(product);
    }
  }

  @Override public void showLoading() {
    if (view != null) {
      view.showLoading();
    }
  }

  @Override public void hideLoading() {
    if (view != null) {
      view.hideLoading();
    }
  }

  @Override public void showMessage(String message) {
    if (view != null) {
      view.showMessage(message);
    }
  }

  @Override public void showError(String error) {
    if (view != null) {
      view.showError(error);
    }
  }
}
