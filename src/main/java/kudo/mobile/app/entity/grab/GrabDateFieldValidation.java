package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Date limits of a Grab document date field, as date text.
 */
@Parcel
public class GrabDateFieldValidation {

    @SerializedName("min_date")
    String mMinDate;

    @SerializedName("max_date")
    String mMaxDate;

    public String getMinDate() {
        return mMinDate;
    }

    public String getMaxDate() {
        return mMaxDate;
    }
}
