/*
 * Gson model of an auto-reject toggle: a boolean status and a validate string, mapped to the
 * status and validate JSON keys.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Entity untuk Auto Reject KTP toggle.
 */
public class AutoRejectKtpToggle {
    /**
     * The blank line below does not detach this annotation; it still maps the status key onto
     * mStatus.
     */
    @SerializedName("status")

    private boolean mStatus;

    @SerializedName("validate")
    private String mValidate;

    public String getValidate() {
        return mValidate;
    }

    public void setValidate(String validate) {
        this.mValidate = validate;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
    }
}
