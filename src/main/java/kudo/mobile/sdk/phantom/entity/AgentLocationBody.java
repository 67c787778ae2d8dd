/*
 * Request body for an agent location report, which Gson turns into JSON using the @SerializedName
 * keys. The constructor sets only latitude and longitude. Nis, email and app version stay null or
 * 0 until their setters are called.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Entity body dari Agent location Request.
 */

public class AgentLocationBody {
    @SerializedName("nis")
    private String mNis;

    @SerializedName("email")
    private String mEmail;

    /**
     * App version and email can only be written here: each has a setter but no getter, so their
     * values are reachable only through the serialized JSON.
     */
    @SerializedName("app_version")
    private int mAppVersion;

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    public AgentLocationBody(double latitude,
                             double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getNis() {
        return mNis;
    }

    public void setNis(String nis) {
        this.mNis = nis;
    }

    public void setAppVersion(int appVersion) {
        this.mAppVersion = appVersion;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }
}
