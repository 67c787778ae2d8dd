/*
 * Uploads scanned QR requests through a lazily created singleton that holds two StickerApi
 * services. When GrovoSdk debug mode is on, it uses the secondary service and its MLM endpoint.
 * Response bodies, HTTP errors, thrown failures and retry-prompt answers are all passed to one
 * ResponseCallback, either as a body or as an error code.
 */
package kudo.mobile.sdk.grovo.sticker.feature.scannersticker;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.sticker.network.StickerApi;
import kudo.mobile.sdk.grovo.sticker.base.ResponseCallback;
import kudo.mobile.sdk.grovo.sticker.model.QrScanRequest;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;

/**
 * Contains implementation to process qr data.
 */
public final class StickerQrRepositoryImpl implements StickerQrRepository {

  private static StickerQrRepositoryImpl instance;
  private StickerApi service;
  private StickerApi mlmService;

  private StickerQrRepositoryImpl(StickerApi service, StickerApi mlmService) {
    this.service = service;
    this.mlmService = mlmService;
  }

  /**
   * The method is synchronized, so concurrent first calls create only one instance. Any services
   * passed after the first call are ignored.
   */
  static synchronized StickerQrRepositoryImpl getInstance(
      StickerApi service,
      StickerApi mlmService
  ) {
    if (instance == null) {
      instance = new StickerQrRepositoryImpl(service, mlmService);
    }
    return instance;
  }

  /**
   * The debug branch sends only the QR code and the merchant store id, while the normal branch
   * sends the whole request.
   */
  @Override
  public final void uploadQr(QrScanRequest request, ResponseCallback<StatusResponse> callback) {
    (GrovoSdk.isDebugEnabled()
        ? selectService().uploadMlmStickerQr(request.getQrCode(), request.getMerchantStoreId())
        : selectService().uploadStickerQr(request))
        .enqueue(new kudo.mobile.app.rest.ResultCallback<StatusResponse>() {
      @Override
      public void onSuccess(StatusResponse body) {
        callback.onSuccess(body);
      }

      @Override
      public void onError(int code, String message) {
        callback.onError(code, message);
      }

      @Override
      public void onFailure(Throwable t) {
        // A thrown failure becomes code 5, which the presenter handles in its default branch by
        // showing the exception message.
        callback.onError(5, t.getMessage());
      }
    }, new ApiErrorCallback(callback));
  }

  private StickerApi selectService() {
    if (GrovoSdk.isDebugEnabled()) {
      return mlmService;
    } else {
      return service;
    }
  }

  /**
   * Maps the retry prompt's answers to error codes: retry gives 7 and cancel gives 504, both with
   * an empty message.
   */
  private final class ApiErrorCallback implements RetryCallback {

    ResponseCallback callback;


    ApiErrorCallback(ResponseCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onRetry() {
      callback.onError(7, "");
    }

    @Override
    public void onCancel() {
      callback.onError(504, "");
    }
  }
}
