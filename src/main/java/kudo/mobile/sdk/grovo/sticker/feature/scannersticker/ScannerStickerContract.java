package kudo.mobile.sdk.grovo.sticker.feature.scannersticker;

import kudo.mobile.sdk.grovo.sticker.base.MvpContract;

/**
 * Contract between the scanner sticker view and its presenter.
 */
public interface ScannerStickerContract {

  /**
   * The presenter drives these calls. Every upload result ends with showScanner, even after
   * openPhotoList.
   */
  interface View extends MvpContract.MvpView {

    /**
     * Show next page ---> PhotoListActivity.
     */
    void openPhotoList();

    /**
     * Show generic error from server message.
     *
     * @param message error message from server
     */
    void showError(String message);

    /**
     * Show error specific to invalid qr code.
     */
    void showInvalidQrError();

    /**
     * Show error specific to server error.
     */
    void showServerError();

    /**
     * Show error specific to network connection.
     */
    void showNetworkError();

    /**
     * Hides the scanner while an upload runs. showScanner reverses this.
     */
    void showLoading();

    void showScanner();
  }

}
