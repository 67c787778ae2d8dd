package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.sticker.base.MvpContract;

/**
 * Contract between the merchant detail view and its presenter.
 */
public interface MerchantDetailContract {

  /**
   * The presenter drives these calls: loading, then content with either the detail or an error.
   */
  interface View extends MvpContract.MvpView {

    void showLoading();

    void showContent();

    void showMerchantDetail(MerchantData detail);

    void showAddress(String address);

    /**
     * The merchant can't take a sticker.
     */
    void showUnavailable();

    void showScanButton();

    void showError();

    void showNoConnectionError();

    void showTimeoutError();
  }
}
