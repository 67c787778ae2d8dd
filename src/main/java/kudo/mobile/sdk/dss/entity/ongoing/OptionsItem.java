/*
 * Gson and Parceler model of one choice as a label and value pair; package-private fields let
 * OptionsItem$$Parcelable access them directly.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OptionsItem {

    @SerializedName("label")
    String mLabel;

    @SerializedName("value")
    String mValue;

    public OptionsItem() {
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
