/*
 * Request body for a QR scan, whose fields Gson maps to the snake_case JSON keys in the
 * annotations; StickerApi.uploadStickerQr sends it.
 */
package kudo.mobile.sdk.grovo.sticker.model;

import com.google.gson.annotations.SerializedName;

public final class QrScanRequest {

    @SerializedName("qr_code")
    String qrCode;

    /**
     * Unset numeric fields stay 0 and are still serialized, while an unset qrCode is left out by a
     * Gson without serializeNulls.
     */
    @SerializedName("user_id")
    long userId;

    @SerializedName("merchant_id")
    int merchantId;

    @SerializedName("merchant_store_id")
    int merchantStoreId;

    public final String getQrCode() {
        return qrCode;
    }

    public final int getMerchantStoreId() {
        return merchantStoreId;
    }

    public final void setMerchantId(final int merchantId) {
        this.merchantId = merchantId;
    }

    public final void setQrCode(final String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setMerchantStoreId(final int merchantStoreId) {
        this.merchantStoreId = merchantStoreId;
    }

    public final void setUserId(final long userId) {
        this.userId = userId;
    }

}
