/*
 * Holds one text field's length limits and data type, which Gson fills from the min_length,
 * max_length and data_type JSON keys. Its Parcel wrapper carries it between Android components by
 * reading and writing the package-private fields directly.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GrabTextFieldValidation {

    @SerializedName("min_length")
    int mMinLength;

    @SerializedName("max_length")
    int mMaxLength;

    @SerializedName("data_type")
    String mDataType;

    public int getMinLength() {
        return mMinLength;
    }

    public void setMinLength(int minLength) {
        mMinLength = minLength;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public String getDataType() {
        return mDataType;
    }

    public void setDataType(String dataType) {
        mDataType = dataType;
    }
}
