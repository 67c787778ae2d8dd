package kudo.mobile.sdk.grovo.sticker.model;

import com.google.gson.annotations.SerializedName;

/**
 * The status field stays false until it is set.
 */
public final class StatusResponse {

    @SerializedName("status")
    boolean status;

    public final boolean isStatus() {
        return status;
    }

}
