/*
 * Holds coordinates read by Gson, and a missing key leaves its value at 0.0.
 */
package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

class GeoLocation {
    @SerializedName(value = "latitude")
    val latitude  : Double = 0.0
    @SerializedName(value = "longitude")
    val longitude : Double = 0.0
}
