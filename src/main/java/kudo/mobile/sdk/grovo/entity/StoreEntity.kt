/*
 * Maps a store record parsed by Gson into a MerchantData object. toStore builds new StoreInfo,
 * MerchantInformation, VisualDocs and OwnerInfo objects and copies each nested source object into
 * them only when it is non-null. It then attaches all four objects to the result, so the result
 * always has them even when the source fields were null. Target fields whose source is missing are
 * not assigned.
 */
package kudo.mobile.sdk.grovo.entity

import com.google.gson.annotations.SerializedName

class StoreEntity {
    @SerializedName(value = "merchant_store_id")
    private var storeId: Int = 0
    @SerializedName(value = "merchant_store_status_id")
    private var storeStatusId: Int = 0
    @SerializedName(value = "store_name")
    private var storeName: String? = null
    @SerializedName(value = "store_phone_number")
    private var storePhoneNumber: String? = null
    @SerializedName(value = "address")
    private var address: Address2? = null
    @SerializedName(value = "store_visual_documentation")
    private var storeVisualDocumentation: StoreVisualDocumentation? = null
    @SerializedName(value = "store_pic")
    private var storePic: StorePic? = null
    @SerializedName(value = "geo_location")
    private var geoLocation: GeoLocation? = null

    /**
     * Each call builds a new object graph and does not change the entity.
     */
    fun toStore(): MerchantData {
        val data               = MerchantData()
        val merchantStoreInfo  = StoreInfo()
        val merchantInfo       = MerchantInformation()
        val merchantVisualDocs = VisualDocs()
        val merchantOwner      = OwnerInfo()

        // Copied without a check, so a missing merchant_store_id gives 0.
        data.id = storeId

        // handle latlng
        if (geoLocation != null) {
            merchantStoreInfo.latitude = geoLocation!!.latitude
            merchantStoreInfo.longitude = geoLocation!!.longitude
        }

        // The phone number depends on storePic. Without storePic, storePhoneNumber is never
        // copied, even when it is present.
        if (storePic != null) {

            // handle prefix phone number, need to append "+" sign
            if (storePic!!.residentialAddress != null && storePic!!.residentialAddress!!.phonePrefix != null && storePhoneNumber != null) {
                // The phone number is set only when a prefix and a number exist. For example, prefix "62" and
                // number "8123" give "+628123", while a prefix of "+62" gets no second plus.
                merchantStoreInfo.storePhoneNumber = storePic!!.residentialAddress!!.phonePrefix + storePhoneNumber

                if (!merchantStoreInfo.storePhoneNumber!!.startsWith("+")) {
                    merchantStoreInfo.storePhoneNumber = "+" + merchantStoreInfo.storePhoneNumber
                }
            }

        }

        if (storePic != null) {
            merchantStoreInfo.storePicName        = storePic!!.name
            merchantOwner.selfieOwnerKtp          = storePic!!.selfieOwnerKtp
        }
        // storeName is copied even when null, unlike the nested values guarded around it.
        merchantInfo.merchantName = storeName
        if (address != null) {
            var a1 = address!!.address1
            // address1 wins whenever it is non-null, even if blank. When both lines are null the
            // address becomes an empty string, while city, province and postal code are still
            // copied as they are.
            if (a1 == null) { // take another one
                a1 = address!!.address2
            }
            merchantInfo.merchantAddress          = a1 ?: ""
            merchantInfo.merchantCity             = address!!.cityName
            merchantInfo.merchantProvince         = address!!.provinceName
            merchantInfo.merchantPostalCode       = address!!.postalCode
        }
        if (storeVisualDocumentation != null) {
            merchantVisualDocs.storeFrontPhoto    = storeVisualDocumentation!!.storeFrontPhoto
        }

        // status_id !!! 3 for linked
        merchantInfo.qrLinked = storeStatusId == 3

        data.merchantStore         = merchantStoreInfo
        data.merchantInformation   = merchantInfo
        data.merchantVisualDocs    = merchantVisualDocs
        data.merchantOwner         = merchantOwner

        return data
    }
}
