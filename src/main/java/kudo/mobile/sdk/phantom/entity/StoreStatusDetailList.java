/*
 * Describes one step of a status detail: a sequence number, an activity name, a done flag, a
 * commission and a description, all mapped from JSON by Gson. The done flag is kept as the raw
 * string from "is_done", not as a boolean, so callers compare its text themselves. The fields are
 * package-private so StoreStatusDetailList$$Parcelable can copy them directly.
 */
package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StoreStatusDetailList {

    @SerializedName("sequence")
    int mSequence;
    @SerializedName("activity_name")
    String mActivityName;
    @SerializedName("is_done")
    String mIsDone;
    /**
     * Stored as a double, so a JSON number with a fractional part keeps its fraction; a missing
     * field leaves it at 0.0.
     */
    @SerializedName("commission")
    double mCommission;
    @SerializedName("description")
    String mDescription;

    public String getActivityName() {
        return mActivityName;
    }

    public double getCommission() {
        return mCommission;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getIsDone() {
        return mIsDone;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    public void setCommission(double commission) {
        mCommission = commission;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setIsDone(String isDone) {
        mIsDone = isDone;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }
}
