/*
 * Gson and Parceler model for a field's choices: whether several may be picked, and the option
 * list. Package-private fields let FieldOptions$$Parcelable access them directly.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FieldOptions {

    @SerializedName("multiple")
    boolean mMultiple;
    @SerializedName("options")
    List<OptionsItem> mOptions;

    public FieldOptions() {
    }

    public void setMultiple(boolean multiple) {
        mMultiple = multiple;
    }

    public boolean isMultiple() {
        return mMultiple;
    }

    public void setOptions(List<OptionsItem> options) {
        mOptions = options;
    }

    public List<OptionsItem> getOptions() {
        return mOptions;
    }
}
