/*
 * Holds one incomplete status entry that Gson fills from JSON keys such as access_token,
 * phone_number and grab_service_name. Only the access token has a setter; the other fields are set
 * by Gson and read through getters.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

public class StatusIncompleteItem {

    @SerializedName("access_token")
    String mAccessToken;
    @SerializedName("phone_number")
    String mPhoneNumber;
    @SerializedName("updated_at")
    String mUpdatedAt;
    @SerializedName("full_name")
    String mFullName;
    @SerializedName("grab_service_name")
    String mServiceName;
    @SerializedName("url")
    String mUrl;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getUrl() {
        return mUrl;
    }
}
