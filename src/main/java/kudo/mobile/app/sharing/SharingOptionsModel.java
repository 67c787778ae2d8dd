/*
 * Parcelable pair of a primary sharing option and a list of further options, written and read back
 * in that order.
 */
package kudo.mobile.app.sharing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SharingOptionsModel implements Parcelable {

    public static final Creator<SharingOptionsModel> CREATOR = new Creator<SharingOptionsModel>() {
        @Override
        public SharingOptionsModel createFromParcel(Parcel in) {
            return new SharingOptionsModel(in);
        }

        @Override
        public SharingOptionsModel[] newArray(int size) {
            return new SharingOptionsModel[size];
        }
    };

    private BaseSharingOptionModel primaryOption;
    private ArrayList<BaseSharingOptionModel> options = new ArrayList<>();

    /**
     * Must read primaryOption first and then the list, matching the order used in writeToParcel().
     */
    protected SharingOptionsModel(Parcel in) {
        primaryOption = in.readParcelable(BaseSharingOptionModel.class.getClassLoader());
        options = in.createTypedArrayList(BaseSharingOptionModel.CREATOR);
    }

    /**
     * options must not be null. An empty list keeps the default empty list, and a non-empty one is
     * copied, so later changes to the caller's list do not reach this model.
     */
    public SharingOptionsModel(BaseSharingOptionModel primaryOption,
                               List<BaseSharingOptionModel> options) {
        this.primaryOption = primaryOption;
        if (!options.isEmpty()) {
            this.options = new ArrayList<>();
            this.options.addAll(options);
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(primaryOption, flags);
        dest.writeTypedList(options);
    }

    public final BaseSharingOptionModel getPrimaryOption() {
        return primaryOption;
    }

    /**
     * Returns the internal list itself, so changes made by callers alter the model.
     */
    public final List<BaseSharingOptionModel> getOptions() {
        return options;
    }
}
