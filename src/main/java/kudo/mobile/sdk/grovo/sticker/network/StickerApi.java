/*
 * Declares the sticker endpoints as Retrofit methods. Each returns RetryableCall, so
 * RequestCallAdapterFactory supplies the call and unpacks the response envelope into the declared
 * type.
 */
package kudo.mobile.sdk.grovo.sticker.network;

import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.StoreEntity;
import kudo.mobile.sdk.grovo.sticker.model.QrScanRequest;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Body;

public interface StickerApi {

    @POST("salesportal/merchant/scan-qr")
    RetryableCall<StatusResponse> uploadStickerQr(@Body final QrScanRequest req);

    /**
     * Despite the upload name, this is a GET that sends both values as qr_code and store_id query
     * parameters.
     */
    @GET("salesportal/merchant/store/qr/valid")
    RetryableCall<StatusResponse> uploadMlmStickerQr(@Query("qr_code") String qrCode,
                                                     @Query("store_id") int storeId);

    @GET("salesportal/merchant/store/detail/{id}")
    RetryableCall<StoreEntity> getMlmMerchantDetail(@Path("id") String storeId);

    @GET("salesportal/merchant/merchant-details")
    RetryableCall<MerchantData> getMerchantDetail(@Query("merchant_id") String merchantId);

}
