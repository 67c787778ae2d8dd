/*
 * Loads a merchant through the data source and turns the outcome into view states: loading, then
 * content plus either the detail with an unavailable or scan state, or an error. Results that
 * arrive after the view is detached are dropped. It also composes the display address that the
 * activity requests while showing the detail.
 */
package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import android.text.TextUtils;

import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.sticker.base.BasePresenter;
import kudo.mobile.sdk.grovo.sticker.base.ResponseCallback;

public final class MerchantDetailPresenter extends BasePresenter<MerchantDetailContract.View> {

  private MerchantDetailDataSource dataSource;

  MerchantDetailPresenter(MerchantDetailDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public final void loadMerchantDetail(String id) {
    // showLoading runs before the fetch starts, so the progress bar is visible for the whole
    // request.
    view.showLoading();
    dataSource.fetchMerchantDetail(id, new ResponseCallback<MerchantData>() {
      @Override public final void onSuccess(MerchantData result) {
        // The callback may arrive after the activity is gone, so each view call is guarded by
        // isViewAttached.
        if (isViewAttached()) {
          // showContent comes before the null check, so the progress bar is hidden on the error
          // path too.
          view.showContent();
          if (result == null) {
            view.showError();
            return;
          }
          view.showMerchantDetail(result);
          // A merchant whose QR is already linked gets the unavailable state; any other merchant
          // is offered scanning.
          if (result.getMerchantInformation().isQrLinked()) {
            view.showUnavailable();
          } else {
            view.showScanButton();
          }
        }
      }

      @Override public final void onError(int code, String msg) {
        if (isViewAttached()) {
          view.showContent();
          // 7: no connection, 504: timeout
          if (code == 7) {
            view.showNoConnectionError();
            return;
          } else if (code == 504) {
            view.showTimeoutError();
          }
          view.showError();
        }
      }
    });
  }

  /**
   * Example: address "A St", city "CityX", province "ProvY" and postal code "12345" give "A St,
   * CityX, ProvY 12345"; with the city empty the result is "A St, ProvY 12345". A null detail
   * leaves the address text unchanged.
   */
  public final void showAddress(MerchantData detail) {
    if (detail != null) {
      StringBuilder receiverAddress = new StringBuilder();
      receiverAddress.append(detail.getMerchantInformation().getMerchantAddress());
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getMerchantAddress())) {
        receiverAddress.append(", ");
      }
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getMerchantCity())) {
        receiverAddress.append(detail.getMerchantInformation().getMerchantCity());
        receiverAddress.append(", ");
      }
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getMerchantProvince())) {
        receiverAddress.append(detail.getMerchantInformation().getMerchantProvince()).append(" ");
      }
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getMerchantPostalCode())) {
        receiverAddress.append(detail.getMerchantInformation().getMerchantPostalCode());
      }
      view.showAddress(receiverAddress.toString());
    }
  }
}
