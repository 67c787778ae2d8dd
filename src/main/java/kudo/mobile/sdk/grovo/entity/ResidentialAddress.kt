package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds the phone prefix that StoreEntity.toStore puts before the store number.
 */
class ResidentialAddress {
    @SerializedName(value = "phone_prefix")
    val phonePrefix : String? = null
}
