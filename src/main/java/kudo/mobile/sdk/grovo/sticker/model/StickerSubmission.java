/*
 * Write-only Gson payload that joins the user, fo_id, merchant and store identifiers with a QR
 * payload and three photo strings, each under the snake_case key in its annotation.
 */
package kudo.mobile.sdk.grovo.sticker.model;

import com.google.gson.annotations.SerializedName;

public final class StickerSubmission {

    /**
     * userId and foId are long while both merchant ids are int, so the setters accept only values
     * in those ranges.
     */
    @SerializedName("user_id")
    long userId;

    @SerializedName("fo_id")
    long foId;

    @SerializedName("merchant_id")
    int merchantId;

    @SerializedName("merchant_store_id")
    int merchantStoreId;

    @SerializedName("qr_payload")
    String qrPayload;

    /**
     * The three photo fields carry whatever strings the caller sets. They stay null until set, and
     * a Gson without serializeNulls then omits them from the JSON.
     */
    @SerializedName("collateral_photo")
    String collateralPhoto;

    @SerializedName("transaction_photo")
    String transactionPhoto;

    @SerializedName("store_qr_photo")
    String storeQrPhoto;

    public final void setCollateralPhoto(final String collateralPhoto) {
        this.collateralPhoto = collateralPhoto;
    }

    public final void setTransactionPhoto(final String transactionPhoto) {
        this.transactionPhoto = transactionPhoto;
    }

    public final void setFoId(final long foId) {
        this.foId = foId;
    }

    public final void setMerchantId(final int merchantId) {
        this.merchantId = merchantId;
    }

    public final void setMerchantStoreId(final int merchantStoreId) {
        this.merchantStoreId = merchantStoreId;
    }

    public final void setQrPayload(final String qrPayload) {
        this.qrPayload = qrPayload;
    }

    public final void setStoreQrPhoto(final String storeQrPhoto) {
        this.storeQrPhoto = storeQrPhoto;
    }

    public final void setUserId(final long userId) {
        this.userId = userId;
    }

}
