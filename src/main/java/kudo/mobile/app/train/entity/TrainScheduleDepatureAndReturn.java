/*
 * Holds the schedule search result as two lists of TrainSchedule, one per JSON array.
 */
package kudo.mobile.app.train.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainScheduleDepatureAndReturn {
    /**
     * Gson fills these from the departures and returns arrays; an array absent from the JSON
     * leaves its list null, so callers check before iterating.
     */
    @SerializedName("departures")
    List<TrainSchedule> mDepartures;

    @SerializedName("returns")
    List<TrainSchedule> mReturns;

    public List<TrainSchedule> getDepartures() {
        return mDepartures;
    }

    public void setDepartures(final List<TrainSchedule> mDepartures) {
        this.mDepartures = mDepartures;
    }

    public List<TrainSchedule> getReturns() {
        return mReturns;
    }

    public void setReturns(final List<TrainSchedule> mReturns) {
        this.mReturns = mReturns;
    }
}
