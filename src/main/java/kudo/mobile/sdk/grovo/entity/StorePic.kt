/*
 * Holds store owner details read by Gson. toStore reads the name, the selfie value and the nested
 * phone prefix.
 */
package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

class StorePic {
    @SerializedName(value = "name")
    val name               : String? = null
    @SerializedName(value = "selfie_owner_ktp")
    val selfieOwnerKtp     : String? = null
    @SerializedName(value = "residential_address")
    val residentialAddress : ResidentialAddress? = null
}
