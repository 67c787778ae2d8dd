/*
 * Holds a single store address string, which Gson fills from the JSON field "store_address"; it
 * stays null when that field is absent.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

public class StoreStatusAddressDetail {

    @SerializedName("store_address")
    String mStoreAddress;

    public String getStoreAddress() {
        return mStoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        mStoreAddress = storeAddress;
    }

}
