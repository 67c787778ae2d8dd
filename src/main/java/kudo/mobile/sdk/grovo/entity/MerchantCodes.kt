package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds three merchant codes read by Gson. A missing key keeps the empty string, and the nullable
 * type also admits null.
 */
class MerchantCodes {
    @SerializedName(value = "qr_code")
    var qrCode: String? = ""

    @SerializedName(value = "merchant_code")
    var merchantCode: String? = ""

    @SerializedName(value = "merchant_store_code")
    var merchantStoreCode: String? = ""
}
