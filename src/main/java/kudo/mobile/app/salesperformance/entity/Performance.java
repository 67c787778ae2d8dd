/*
 * Turns a decoded PerformanceData into values ready for display. Sales and target are copied as
 * they are, the level text is mapped to a Loyalty, and the update timestamp is shortened into a
 * readable label with a fixed prefix.
 */
package kudo.mobile.app.salesperformance.entity;

import android.support.annotation.NonNull;

import java.util.Locale;

public final class Performance {
    private double mSales;
    private double mTargetSales;
    private Loyalty mLoyaltyStatus;

    private String mUpdatedAt;


    public Performance(PerformanceData data) {
        mSales = data.getTotalSales();
        mTargetSales = data.getTargetSales();

        // Lowercasing with Locale.ROOT makes "GOLD" and "Gold" both map to GOLD whatever the
        // device locale is, and any unrecognised value falls back to BRONZE; the level must be
        // non-null.
        switch (data.getLevel().toLowerCase(Locale.ROOT)) {
            case PerformanceData.BRONZE_LEVEL:
                mLoyaltyStatus = Loyalty.BRONZE;
                break;
            case PerformanceData.SILVER_LEVEL:
                mLoyaltyStatus = Loyalty.SILVER;
                break;
            case PerformanceData.GOLD_LEVEL:
                mLoyaltyStatus = Loyalty.GOLD;
                break;
            case PerformanceData.PLATINUM_LEVEL:
                mLoyaltyStatus = Loyalty.PLATINUM;
                break;
            default:
                mLoyaltyStatus = Loyalty.BRONZE;
        }

        // Needs a non-null value, and a non-empty one must have at least five characters. A
        // 24-character value keeps its first 19, so a trailing offset such as "+0700" is dropped
        // before the prefix is added.
        if (!data.getLastUpdated().isEmpty()) {
            //Strip 5 last characters
            mUpdatedAt = "Diperbarui " + data.getLastUpdated().substring(0, data.getLastUpdated().length()-5);
        } else {
            mUpdatedAt = "";
        }

    }

    public final double getSales() {
        return this.mSales;
    }

    public final double getTargetSales() {
        return this.mTargetSales;
    }

    @NonNull
    public final Loyalty getLoyaltyStatus() {
        return this.mLoyaltyStatus;
    }

    public final String getReadableUpdatedAt() {
        return mUpdatedAt;
    }
}
