/*
 * Submits a scanned QR request through StickerQrRepository and turns the outcome into view calls.
 * The view shows loading first, then either the photo list or an error toast, and it always
 * returns to the scanner view.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersticker;

import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.sticker.base.BasePresenter;
import kudo.mobile.sdk.grovo.sticker.base.ResponseCallback;
import kudo.mobile.sdk.grovo.sticker.model.QrScanRequest;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;

/**
 * Contains all the business logic to inject to view.
 */
public final class ScannerStickerPresenter
  extends BasePresenter<ScannerStickerContract.View> {

  private StickerQrRepository repository;

  ScannerStickerPresenter(StickerQrRepository repository) {
    this.repository = repository;
  }

  public final void submitSticker(QrScanRequest request) {
    view.showLoading();
    repository.uploadQr(request, new ResponseCallback<StatusResponse>() {
      @Override
      public void onSuccess(StatusResponse body) {
        // The callback can arrive after the view has detached, so each branch returns early
        // instead of touching the view.
        if (!isViewAttached()) {
          return;
        }
        // In debug mode any successful response opens the photo list. Otherwise the response's
        // status chooses between the photo list and the invalid-QR message.
        if (GrovoSdk.isDebugEnabled()) {
          view.openPhotoList();
        } else {
          if (body.isStatus()) {
            view.openPhotoList();
          } else {
            view.showInvalidQrError();
          }
        }
        view.showScanner();
      }

      @Override
      public void onError(int code, String message) {
        if (!isViewAttached()) {
          return;
        }
        // Some codes come from StickerQrRepositoryImpl rather than the server. A retry answer
        // arrives as 7 and shows the network error, a cancel arrives as 504 and shows the server
        // error, and a thrown failure arrives as 5 and falls through to showError.
        switch (code) {
          case 400:
            view.showInvalidQrError();
            break;
          case 504:
            view.showServerError();
            break;
          case 7:
            view.showNetworkError();
            break;
          default:
            view.showError(message);
            break;
        }
        view.showScanner();
      }
    });
  }
}
