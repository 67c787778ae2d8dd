package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds merchant and store ids read by Gson, and either one stays null when its key is absent.
 */
class MerchantIds {
    @SerializedName(value = "merchant_id")
    val merchantId : Long? = null

    @SerializedName(value = "merchant_store_id")
    val merchantStoreId : Long? = null
}
