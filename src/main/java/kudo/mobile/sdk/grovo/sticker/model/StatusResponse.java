package kudo.mobile.sdk.grovo.sticker.model;

import com.google.gson.annotations.SerializedName;

/**
 * The status field stays false until it is set.
 */
public final class StatusResponse {

    @c_2(a = "status")
    boolean status;

    public final boolean isStatus() {
        return status;
    }

}
