/*
 * Holds a store address parsed by Gson from snake_case keys, and each absent key stays null.
 * StoreEntity.toStore uses address2 only when address1 is null.
 */
package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

class Address2 {
    @SerializedName(value = "address_1")
    val address1     : String? = null
    @SerializedName(value = "address_2")
    val address2     : String? = null
    @SerializedName(value = "city_name")
    val cityName     : String? = null
    @SerializedName(value = "province_name")
    val provinceName : String? = null
    @SerializedName(value = "postal_code")
    val postalCode   : String? = null
}
