/*
 * Request body for Gson carrying a single long value, serialized under the JSON key "nis".
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

public class StoreStatusRequest {

    @SerializedName("nis")
    long mNis;

    public StoreStatusRequest(long nis) {
        mNis = nis;
    }

    long getNis() {
        return mNis;
    }

    void setNis(long nis) {
        mNis = nis;
    }
}
