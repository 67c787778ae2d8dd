package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import android.text.TextUtils;

import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.sticker.base.BasePresenter;
import kudo.mobile.sdk.grovo.sticker.base.ResultCallback;

public final class MerchantDetailPresenter extends BasePresenter<MerchantDetailContract.View> {

  private MerchantDetailDataSource dataSource;

  MerchantDetailPresenter(MerchantDetailDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public final void loadMerchantDetail(String id) {
    view.showLoading();
    dataSource.fetchMerchantDetail(id, new ResultCallback<MerchantData>() {
      @Override public final void onSuccess(MerchantData result) {
        if (isViewAttached()) {
          view.showContent();
          if (result == null) {
            view.showError();
            return;
          }
          view.showMerchantDetail(result);
          if (result.getMerchantInformation().hasSticker()) {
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

  public final void showAddress(MerchantData detail) {
    if (detail != null) {
      StringBuilder receiverAddress = new StringBuilder();
      receiverAddress.append(detail.getMerchantInformation().getAddress());
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getAddress())) {
        receiverAddress.append(", ");
      }
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getCity())) {
        receiverAddress.append(detail.getMerchantInformation().getCity());
        receiverAddress.append(", ");
      }
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getProvince())) {
        receiverAddress.append(detail.getMerchantInformation().getProvince()).append(" ");
      }
      if (!TextUtils.isEmpty(detail.getMerchantInformation().getPostalCode())) {
        receiverAddress.append(detail.getMerchantInformation().getPostalCode());
      }
      view.showAddress(receiverAddress.toString());
    }
  }
}
