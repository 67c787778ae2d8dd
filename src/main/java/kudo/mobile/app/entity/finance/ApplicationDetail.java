/*
 * Holds a title and value pair filled from JSON by Gson and passed between screens through its
 * Parceler wrapper, which reads and writes both fields directly.
 */
package kudo.mobile.app.entity.finance;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One labelled row of a completed finance application.
 */
@Parcel
public class ApplicationDetail {

    @SerializedName("title")
    String mTitle;

    @SerializedName("value")
    String mValue;

    public String getTitle() {
        return mTitle;
    }

    public String getValue() {
        return mValue;
    }
}
