/*
 * Holds a registration session's access token and numeric status, both parsed from JSON.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

public class GrabRegistrationSession {
    /**
     * Known status codes for mStatus; values 3 to 6 have no constant here, so a status such as 4
     * matches none of them.
     */
    public static final int REGISTRATION_STATUS_INCOMPLETE_UNVERIFIED = 1;
    public static final int REGISTRATION_STATUS_INCOMPLETE_VERIFIED = 2;
    public static final int REGISTRATION_STATUS_COMPLETED_REJECTED = 7;

    @SerializedName("access_token")
    String mAccessToken;

    @SerializedName("status")
    int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }
}
