/*
 * Request body with an agent's coordinates plus optional identity fields, written by Gson under
 * the annotated keys.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Object class to hold agent location parameter
 */
public class AgentLocationBody {

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    @SerializedName("nis")
    private String mNis;

    @SerializedName("app_version")
    private int mAppVersion;

    @SerializedName("email")
    private String mEmail;

    /**
     * Only the coordinates are set here; nis and email stay null and app_version stays 0 until
     * their setters run.
     */
    public AgentLocationBody(double latitude, double longitude) {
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

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

}
