package kudo.mobile.sdk.grovo.sticker.network;

import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.sdk.grovo.entity.MerchantData;
import kudo.mobile.sdk.grovo.entity.StoreEntity;
import kudo.mobile.sdk.grovo.sticker.model.QrScanRequest;
import kudo.mobile.sdk.grovo.sticker.model.StatusResponse;

import retrofit2.a.f;
import retrofit2.a.o;
import retrofit2.a.s;
import retrofit2.a.t;

/**
 * Every method returns RetryableCall, so RequestCallAdapterFactory adapts all of them.
 */
public interface StickerApi {

    @o(a = "salesportal/merchant/scan-qr")
    RetryableCall<StatusResponse> uploadStickerQr(@retrofit2.a.a_2 final QrScanRequest req);

    /**
     * Sends qr_code and store_id under those names, not a request body.
     */
    @f(a = "salesportal/merchant/store/qr/valid")
    RetryableCall<StatusResponse> uploadMlmStickerQr(@t(a = "qr_code") String qrCode,
                                                     @t(a = "store_id") int storeId);

    /**
     * storeId fills the {id} segment of the path.
     */
    @f(a = "salesportal/merchant/store/detail/{id}")
    RetryableCall<StoreEntity> getMlmMerchantDetail(@s(a = "id") String storeId);

    @f(a = "salesportal/merchant/merchant-details")
    RetryableCall<MerchantData> getMerchantDetail(@t(a = "merchant_id") String merchantId);

}
