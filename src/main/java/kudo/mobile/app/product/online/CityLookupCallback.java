/*
 * Shows a looked-up destination city name on the presenter's held view once the lookup succeeds,
 * ignoring empty names, a missing view and every error.
 */
package kudo.mobile.app.product.online;

import android.text.TextUtils;

final class CityLookupCallback implements ProductService.ServiceCallback<String> {
  final ProductListPresenterImpl presenter;

  CityLookupCallback(ProductListPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onSuccess(String result) {
    if (presenter.hasValue() && !TextUtils.isEmpty(result)) {
      presenter.value.showDestinationCity(result);
    }
  }

  @Override
  public final void onError(int statusCode, String errorMessage) {
  }
}
