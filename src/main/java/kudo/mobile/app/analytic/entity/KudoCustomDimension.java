/*
 * Read-only pair of a custom dimension index and its text value, which AnalyticsTracker copies
 * onto Google Analytics event hits.
 */
package kudo.mobile.app.analytic.entity;

public class KudoCustomDimension {

    private int mIndex;
    private String mValue;

    public KudoCustomDimension(int index, String value) {
        mIndex = index;
        mValue = value;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getValue() {
        return mValue;
    }
}
