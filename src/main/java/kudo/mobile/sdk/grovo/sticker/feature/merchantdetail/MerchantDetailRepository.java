/*
 * Fetches a merchant's detail from one of two StickerApi services held by a process-wide
 * singleton. When GrovoSdk debug mode is on, it queries the secondary service's endpoint and
 * converts the returned StoreEntity with toStore; otherwise the primary service returns
 * MerchantData directly. Every outcome reaches the caller's ResponseCallback. Status errors keep
 * their code and thrown failures become code 5. The retry callback turns a retry into 7 and a
 * cancel into 504, which the presenter reads as no connection and timeout.
 */
package kudo.mobile.sdk.grovo.sticker.feature.merchantdetail;

import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.StoreEntity;
import kudo.mobile.sdk.grovo.sticker.network.StickerApi;
import kudo.mobile.sdk.grovo.sticker.base.ResponseCallback;

public final class MerchantDetailRepository implements MerchantDetailDataSource {

  private static MerchantDetailRepository instance;
  private StickerApi apiService;
  private StickerApi mlmApiService;

  private MerchantDetailRepository(StickerApi apiService, StickerApi mlmApiService) {
    this.apiService = apiService;
    this.mlmApiService = mlmApiService;
  }

  /**
   * Synchronized so that concurrent first calls create a single instance. Later calls ignore their
   * arguments and return the first instance.
   */
  static synchronized MerchantDetailRepository getInstance(StickerApi apiService,
      StickerApi mlmApiService) {
    if (instance == null) {
      instance = new MerchantDetailRepository(apiService, mlmApiService);
    }
    return instance;
  }

  @Override
  public final void fetchMerchantDetail(String id,
      final ResponseCallback<MerchantData> callback) {
    // selectApiService reads the same flag again, so the debug branch uses the secondary service
    // as long as the flag does not change between the two reads.
    if (GrovoSdk.isDebugEnabled()) {
      selectApiService().getMlmMerchantDetail(id).enqueue(new kudo.mobile.app.rest.ResultCallback<StoreEntity>() {
        @Override public final void onSuccess(final StoreEntity result) {
          callback.onSuccess(result.toStore());
        }

        @Override public final void onError(int statusCode, String reason) {
          callback.onError(statusCode, reason);
        }

        @Override public final void onFailure(Throwable throwable) {
          // Code 5 matches neither 7 nor 504, so the presenter shows the generic error and closes
          // the screen.
          callback.onError(5, throwable.getMessage());
        }
      }, new ErrorCallbackAdapter(callback));
    } else {
      selectApiService().getMerchantDetail(id).enqueue(new kudo.mobile.app.rest.ResultCallback<MerchantData>() {
        @Override public final void onSuccess(final MerchantData result) {
          callback.onSuccess(result);
        }

        @Override public final void onError(int statusCode, String reason) {
          callback.onError(statusCode, reason);
        }

        @Override public final void onFailure(Throwable throwable) {
          callback.onError(5, throwable.getMessage());
        }
      }, new ErrorCallbackAdapter(callback));
    }
  }

  // Maps transport problems to the error codes the presenter understands.
  private final class ErrorCallbackAdapter implements RetryCallback {

    /**
     * Holds the same callback that receives this request's result, so transport problems reach the
     * presenter through the same onError path.
     */
    kudo.mobile.sdk.grovo.sticker.base.ResponseCallback callback;

    ErrorCallbackAdapter(kudo.mobile.sdk.grovo.sticker.base.ResponseCallback callback) {
      this.callback = callback;
    }

    @Override
    public final void onRetry() {
      // The message is left empty; the presenter relies only on the code.
      callback.onError(7, "");
    }

    @Override
    public final void onCancel() {
      callback.onError(504, "");
    }
  }

  /**
   * Debug mode picks the secondary service given at construction; otherwise the primary one is
   * used.
   */
  private StickerApi selectApiService() {
    if (GrovoSdk.isDebugEnabled()) {
      return mlmApiService;
    }
    return apiService;
  }
}
