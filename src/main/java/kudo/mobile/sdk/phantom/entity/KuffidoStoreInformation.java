/*
 * Gson model of a store's information section: its name, its store type as an id and a name, and
 * its business license details. The license flag travels as an int and becomes a boolean only when
 * read through hasBusinessLicense, while setHasBusinessLicense takes the raw int. Raw license
 * image bytes can be held alongside the license string.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data dari KUffido store information.
 */
public class KuffidoStoreInformation {
    @SerializedName("name")
    String mName;

    @SerializedName("store_type_id")
    int mStoreTypeId;

    @SerializedName("store_type_name")
    String mStoreTypeName;

    /**
     * The flag is kept as the raw int from JSON; only the value 1 counts as having a license.
     */
    @SerializedName("is_business_license")
    int mHasBusinessLicense;

    @SerializedName("business_license")
    String mBusinessLicense;

    private byte[] mBusinessLicenseImageData;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getStoreTypeId() {
        return mStoreTypeId;
    }

    public void setStoreTypeId(int storeTypeId) {
        this.mStoreTypeId = storeTypeId;
    }

    public String getStoreTypeName() {
        return mStoreTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.mStoreTypeName = storeTypeName;
    }

    /**
     * Returns true only for exactly 1; a value of 0, a missing key (default 0) or any other number
     * such as 2 all give false.
     */
    public boolean hasBusinessLicense() {
        return mHasBusinessLicense == 1;
    }

    public void setHasBusinessLicense(int isBusinessLicense) {
        this.mHasBusinessLicense = isBusinessLicense;
    }

    public String getBusinessLicense() {
        return mBusinessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.mBusinessLicense = businessLicense;
    }

    public byte[] getBusinessLicenseImageData() {
        return mBusinessLicenseImageData;
    }

    public void setBusinessLicenseImageData(byte[] businessLicenseImageData) {
        this.mBusinessLicenseImageData = businessLicenseImageData;
    }
}
