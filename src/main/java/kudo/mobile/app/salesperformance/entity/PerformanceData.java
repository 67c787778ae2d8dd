/*
 * Holds the performance JSON decoded by Gson. Each field is bound to the key named in its
 * SerializedName, and a key missing from the response leaves its field at the default, 0 or null.
 */
package kudo.mobile.app.salesperformance.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data Class for serializing JSON
 *
 */
public class PerformanceData {

    /**
     * Pattern whose Z part renders a five-character zone offset such as "+0700".
     */
    public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ssZ";

    /**
     * Lowercase level names that Performance compares against the lowercased level field. Changing
     * one breaks that mapping, and the level then falls back to bronze.
     */
    public static final String BRONZE_LEVEL = "bronze";
    public static final String SILVER_LEVEL = "silver";
    public static final String GOLD_LEVEL = "gold";
    public static final String PLATINUM_LEVEL = "platinum";

    @SerializedName("nis")
    private long mNis;

    @SerializedName("level")
    private String mLevel;

    @SerializedName("total")
    private double mTotalSales;

    @SerializedName("target")
    private double mTargetSales;

    @SerializedName("last_updated")
    private String mLastUpdated;


    public long getNis() {
        return mNis;
    }

    public void setNis(long mNis) {
        this.mNis = mNis;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public double getTotalSales() {
        return mTotalSales;
    }

    public void setTotalSales(double mTotalSales) {
        this.mTotalSales = mTotalSales;
    }

    public double getTargetSales() {
        return mTargetSales;
    }

    public void setTargetSales(double mTargetSales) {
        this.mTargetSales = mTargetSales;
    }

    public String getLastUpdated() {
        return mLastUpdated;
    }

    public void setLastUpdated(String mLastUpdated) {
        this.mLastUpdated = mLastUpdated;
    }
}
