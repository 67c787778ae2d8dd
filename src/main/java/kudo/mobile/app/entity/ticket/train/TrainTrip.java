/*
 * Holds one train trip: its detail trip, arrays of adult and infant passengers, one separate
 * passenger entry, a time value and a checked flag, exposed through getters and setters. The
 * fields are package-private so that TrainTrip$$Parcelable in the same package can read and write
 * them directly.
 */
package kudo.mobile.app.entity.ticket.train;

import org.parceler.Parcel;

@Parcel
public class TrainTrip {
    TrainInputPassenger mTrainInputPassenger;
    TrainInputPassenger[] mTrainInputPassangersAdult;
    TrainInputPassenger[] mTrainInputPassangersInfant;
    TrainDetailTrip mTrainDetailTrip;
    /**
     * Starts at 0 rather than null, but setTimeMillis and parcel reading can both leave it null,
     * so callers that unbox it must check first.
     */
    Long mTimeMillis = Long.valueOf(0);
    boolean mCheckedPassanger;

    /**
     * TrainTrip$$Parcelable.read calls this no-argument constructor before it fills the fields.
     */
    public TrainTrip() {
    }

    public boolean isCheckedPassanger() {
        return mCheckedPassanger;
    }

    public void setCheckedPassanger(boolean passanger) {
        this.mCheckedPassanger = passanger;
    }

    public TrainInputPassenger getTrainInputPassenger() {
        return mTrainInputPassenger;
    }

    public void setTrainInputPassenger(TrainInputPassenger trainInputPassenger) {
        this.mTrainInputPassenger = trainInputPassenger;
    }

    public TrainDetailTrip getTrainDetailTrip() {
        return mTrainDetailTrip;
    }

    public void setTrainDetailTrip(TrainDetailTrip trainDetailTrip) {
        this.mTrainDetailTrip = trainDetailTrip;
    }

    /**
     * Returns the stored array itself, so changes to its elements are seen by this trip.
     */
    public TrainInputPassenger[] getTrainInputPassangersAdult() {
        return mTrainInputPassangersAdult;
    }

    public void setTrainInputPassangersAdult(TrainInputPassenger[] trainInputPassangers) {
        this.mTrainInputPassangersAdult = trainInputPassangers;
    }

    public TrainInputPassenger[] getTrainInputPassangersInfant() {
        return mTrainInputPassangersInfant;
    }

    public void setTrainInputPassangersInfant(TrainInputPassenger[] trainInputPassangers) {
        this.mTrainInputPassangersInfant = trainInputPassangers;
    }

    public void setTimeMillis(Long timeMillis) {
        this.mTimeMillis = timeMillis;
    }

    public Long getTimeMillis() {
        return mTimeMillis;
    }

}
