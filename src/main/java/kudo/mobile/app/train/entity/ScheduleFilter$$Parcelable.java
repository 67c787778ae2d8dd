/*
 * Wraps a ScheduleFilter so Android can pass it through a Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read, which must keep the
 * same field order. The collection lets an instance already seen be stored once and later referred
 * to by its integer key.
 */
package kudo.mobile.app.train.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class ScheduleFilter$$Parcelable
        implements Parcelable, ParcelWrapper<ScheduleFilter> {
    private ScheduleFilter scheduleFilter;
    public static final Parcelable.Creator<ScheduleFilter$$Parcelable> CREATOR = new Parcelable.Creator<ScheduleFilter$$Parcelable>() {
        @Override
        public ScheduleFilter$$Parcelable createFromParcel(Parcel parcel) {
            return new ScheduleFilter$$Parcelable(ScheduleFilter$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ScheduleFilter$$Parcelable[] newArray(int size) {
            return new ScheduleFilter$$Parcelable[size];
        }
    };
    public ScheduleFilter$$Parcelable(ScheduleFilter scheduleFilter) {
        this.scheduleFilter = scheduleFilter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ScheduleFilter$$Parcelable.write(scheduleFilter, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the key first: an instance already in identityMap costs one int, otherwise a new key
     * is taken and the eleven strings and the one-way flag follow.
     */
    public static void write(ScheduleFilter filter, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(filter);
        if (key != -1) {
            // already written: only store a reference to it
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(filter));
            parcel.writeString(filter.mStationNameTo);
            // The boolean goes out as 1 or 0; read turns it back with == 1, so any other int would
            // read as false.
            parcel.writeInt(filter.mIsOneWay ? 1 : 0);
            parcel.writeString(filter.mStationNameFrom);
            parcel.writeString(filter.mDepart);
            parcel.writeString(filter.mInfant);
            parcel.writeString(filter.mReturnDate);
            parcel.writeString(filter.mTrainClass);
            parcel.writeString(filter.mDateFrom);
            parcel.writeString(filter.mArrival);
            parcel.writeString(filter.mCityTo);
            parcel.writeString(filter.mAdult);
            parcel.writeString(filter.mCityFrom);
        }
    }

    @Override
    public ScheduleFilter getParcel() {
        return scheduleFilter;
    }

    /**
     * Reads the leading key; a key already mapped returns that same instance, while a key still
     * marked reserved throws instead of returning an unfinished object.
     */
    public static ScheduleFilter read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ScheduleFilter) identityMap.get(identity);
        } else {
            // Takes a fresh slot and stores the new filter in it before its fields are read; the
            // fields are then read in exactly the order write emitted them.
            int reservation = identityMap.reserve();
            ScheduleFilter filter = new ScheduleFilter();
            identityMap.put(reservation, filter);
            filter.mStationNameTo = parcel.readString();
            filter.mIsOneWay = parcel.readInt() == 1;
            filter.mStationNameFrom = parcel.readString();
            filter.mDepart = parcel.readString();
            filter.mInfant = parcel.readString();
            filter.mReturnDate = parcel.readString();
            filter.mTrainClass = parcel.readString();
            filter.mDateFrom = parcel.readString();
            filter.mArrival = parcel.readString();
            filter.mCityTo = parcel.readString();
            filter.mAdult = parcel.readString();
            filter.mCityFrom = parcel.readString();
            // Maps the key that came from the parcel to this filter, so a later occurrence of that
            // key returns this same object.
            identityMap.put(identity, filter);
            return filter;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
