/*
 * Read-only Gson target for a registration response that carries an access token, a phone number
 * and a URL; it has getters but no setters.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

public class GrabRegistrationResponse {
    @SerializedName("access_token")
    String mAccessToken;

    @SerializedName("phone_number")
    String mPhoneNumber;

    @SerializedName("url")
    String mUrl;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getUrl() {
        return mUrl;
    }
}
