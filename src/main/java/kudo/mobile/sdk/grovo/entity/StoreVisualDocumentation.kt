package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds the storefront photo value that toStore copies into VisualDocs.
 */
class StoreVisualDocumentation {
    @SerializedName(value = "store_front_photo")
    val storeFrontPhoto : String? = null
}
