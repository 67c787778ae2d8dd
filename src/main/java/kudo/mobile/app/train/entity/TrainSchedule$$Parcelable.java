/*
 * Lets a TrainSchedule cross a Parcel by wrapping it. writeToParcel and CREATOR each open a new
 * IdentityCollection and delegate to the static write and read. The two must walk the same
 * sequence of 28 fields with matching types (string, double, int or serializable), since the
 * Parcel carries no field names and any shift would feed one field's bytes into the next. An
 * instance already recorded in the collection is written as its key alone.
 */
package kudo.mobile.app.train.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class TrainSchedule$$Parcelable
        implements Parcelable, ParcelWrapper<TrainSchedule> {
    private TrainSchedule trainSchedule;
    /**
     * Android calls createFromParcel to rebuild the wrapper; each call starts its own identity
     * map, so shared references are resolved only within one parcelled object.
     */
    public static final Parcelable.Creator<TrainSchedule$$Parcelable> CREATOR = new Parcelable.Creator<TrainSchedule$$Parcelable>() {
        @Override
        public TrainSchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new TrainSchedule$$Parcelable(TrainSchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TrainSchedule$$Parcelable[] newArray(int size) {
            return new TrainSchedule$$Parcelable[size];
        }
    };

    public TrainSchedule$$Parcelable(TrainSchedule trainSchedule) {
        this.trainSchedule = trainSchedule;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TrainSchedule$$Parcelable.write(trainSchedule, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits the existing key when identityMap already holds this schedule; otherwise registers it,
     * writes the new key and then every field.
     */
    public static void write(TrainSchedule schedule, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(schedule);
        if (key != -1) {
            // already written: only store a reference to it
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(schedule));
            parcel.writeString(schedule.mArrivalTime);
            // Prices and the numeric duration go out as doubles and the mode as an int, and read
            // mirrors these with readDouble and readInt at the same positions.
            parcel.writeDouble(schedule.mPriceChild);
            parcel.writeString(schedule.mTrainStationFrom);
            parcel.writeDouble(schedule.mDurationFormat);
            parcel.writeInt(schedule.mMode);
            parcel.writeString(schedule.mTrainName);
            parcel.writeString(schedule.mClassNameLang);
            parcel.writeString(schedule.mSubClass);
            parcel.writeString(schedule.mDuration);
            parcel.writeString(schedule.mScheduleId);
            parcel.writeString(schedule.mTrainCityFrom);
            parcel.writeString(schedule.mDepatureTime);
            parcel.writeString(schedule.mFormatDate);
            parcel.writeString(schedule.mTrainId);
            // The two Date fields are written as Serializable objects, and read casts the result
            // back to Date.
            parcel.writeSerializable(schedule.mFormatDepatureTime);
            parcel.writeString(schedule.mTrainStationTo);
            parcel.writeString(schedule.mTrainCityTo);
            parcel.writeString(schedule.mArrivalDate);
            parcel.writeDouble(schedule.mPriceTotalClean);
            parcel.writeSerializable(schedule.mFormatArrivalTime);
            parcel.writeDouble(schedule.mPriceAdult);
            parcel.writeString(schedule.mIsPromo);
            parcel.writeString(schedule.mRemainSeat);
            parcel.writeString(schedule.mTrainCodeTo);
            parcel.writeString(schedule.mClassNameDetail);
            parcel.writeString(schedule.mDepatureDate);
            parcel.writeString(schedule.mTrainCodeFrom);
            parcel.writeString(schedule.mClassId);
        }
    }

    @Override
    public TrainSchedule getParcel() {
        return trainSchedule;
    }

    /**
     * A key seen before returns the instance already built; a key marked reserved throws
     * ParcelerRuntimeException rather than returning a half-built object.
     */
    public static TrainSchedule read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TrainSchedule) identityMap.get(identity);
        } else {
            // The new schedule is put under a fresh reservation before its fields are read, then
            // each field is filled in the order write used.
            int reservation = identityMap.reserve();
            TrainSchedule schedule = new TrainSchedule();
            identityMap.put(reservation, schedule);
            schedule.mArrivalTime = parcel.readString();
            schedule.mPriceChild = parcel.readDouble();
            schedule.mTrainStationFrom = parcel.readString();
            schedule.mDurationFormat = parcel.readDouble();
            schedule.mMode = parcel.readInt();
            schedule.mTrainName = parcel.readString();
            schedule.mClassNameLang = parcel.readString();
            schedule.mSubClass = parcel.readString();
            schedule.mDuration = parcel.readString();
            schedule.mScheduleId = parcel.readString();
            schedule.mTrainCityFrom = parcel.readString();
            schedule.mDepatureTime = parcel.readString();
            schedule.mFormatDate = parcel.readString();
            schedule.mTrainId = parcel.readString();
            // Sits at the same position as writeSerializable(mFormatDepatureTime) in write;
            // reordering either side misaligns every later field.
            schedule.mFormatDepatureTime = (Date) parcel.readSerializable();
            schedule.mTrainStationTo = parcel.readString();
            schedule.mTrainCityTo = parcel.readString();
            schedule.mArrivalDate = parcel.readString();
            schedule.mPriceTotalClean = parcel.readDouble();
            schedule.mFormatArrivalTime = (Date) parcel.readSerializable();
            schedule.mPriceAdult = parcel.readDouble();
            schedule.mIsPromo = parcel.readString();
            schedule.mRemainSeat = parcel.readString();
            schedule.mTrainCodeTo = parcel.readString();
            schedule.mClassNameDetail = parcel.readString();
            schedule.mDepatureDate = parcel.readString();
            schedule.mTrainCodeFrom = parcel.readString();
            schedule.mClassId = parcel.readString();
            // Records the schedule under the key read from the parcel so later references to that
            // key resolve to this object.
            identityMap.put(identity, schedule);
            return schedule;
        }
    }

    /**
     * Returns 0: no file descriptors are flattened into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
