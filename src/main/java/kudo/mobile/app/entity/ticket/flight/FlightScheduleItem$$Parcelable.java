/*
 * Writes a FlightScheduleItem into an Android Parcel and reads it back, field by field in one
 * fixed order. An IdentityCollection lets an instance that appears more than once be stored once
 * and then referenced by number. The item has no nested objects, so after its identity it is a
 * flat run of primitives, strings and serialized dates. Fields are set directly, so this class
 * depends on FlightScheduleItem's package-private fields.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightScheduleItem$$Parcelable
    implements Parcelable, ParcelWrapper<FlightScheduleItem>
{
    private FlightScheduleItem item;
    /**
     * Unmarshalling starts with an empty IdentityCollection, so identities resolve only inside the
     * one parcel.
     */
    public final static Parcelable.Creator<FlightScheduleItem$$Parcelable> CREATOR = new Parcelable.Creator<FlightScheduleItem$$Parcelable>() {


        public FlightScheduleItem$$Parcelable createFromParcel(Parcel parcel) {
            return new FlightScheduleItem$$Parcelable(FlightScheduleItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightScheduleItem$$Parcelable[] newArray(int size) {
            return new FlightScheduleItem$$Parcelable[size] ;
        }

    } ;

    public FlightScheduleItem$$Parcelable(FlightScheduleItem flightScheduleItem) {
        item = flightScheduleItem;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each call uses a fresh IdentityCollection for this one item.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(item, parcel, flags, new IdentityCollection());
    }

    public static void write(FlightScheduleItem flightScheduleItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written is stored only as a reference to its identity
        int identity = identityMap.getKey(flightScheduleItem);
        if (identity!= -1) {
            parcel.writeInt(identity);
            return ;
        }
        // The new identity goes first. The order of the writes below is the contract with read, so
        // a field added to FlightScheduleItem must be written and read at the same position.
        parcel.writeInt(identityMap.put(flightScheduleItem));
        parcel.writeDouble(((double) flightScheduleItem.mPrice));
        parcel.writeInt(flightScheduleItem.mAirlineId);
        parcel.writeString(flightScheduleItem.mFromCode);
        parcel.writeSerializable(flightScheduleItem.mDateArrivalFinal);
        parcel.writeString(flightScheduleItem.mToCodeFinal);
        parcel.writeString(flightScheduleItem.mTotalDurasi);
        parcel.writeString(flightScheduleItem.mEtaFinal);
        parcel.writeString(flightScheduleItem.mType);
        parcel.writeLong(flightScheduleItem.mAppSearchSession);
        parcel.writeString(flightScheduleItem.mCodeSchedule);
        parcel.writeString(flightScheduleItem.mAirlinesCode);
        // mDepart is sent as 1 or 0 and comes back true only for 1.
        parcel.writeInt((flightScheduleItem.mDepart)?1:0);
        parcel.writeString(flightScheduleItem.mSessionId);
        parcel.writeString(flightScheduleItem.mAirlineName);
        parcel.writeString(flightScheduleItem.mEtd);
        // Dates go through Java serialization, which also carries a null value.
        parcel.writeSerializable(flightScheduleItem.mDate);
        parcel.writeString(flightScheduleItem.mClassId);
    }

    public FlightScheduleItem getParcel() {
        return item;
    }

    /**
     * A known identity returns the shared instance. A reserved one means the object is still being
     * built, and read throws ParcelerRuntimeException.
     */
    public static FlightScheduleItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FlightScheduleItem) identityMap .get(identity));
        }
        FlightScheduleItem flightScheduleItem = new FlightScheduleItem();
        // Registers the empty instance before any field is read, then stores it again under the
        // identity read from the parcel once every field is set.
        identityMap .put(identityMap .reserve(), flightScheduleItem);
        flightScheduleItem.mPrice = parcel.readDouble();
        flightScheduleItem.mAirlineId = parcel.readInt();
        flightScheduleItem.mFromCode = parcel.readString();
        flightScheduleItem.mDateArrivalFinal =  ((Date) parcel.readSerializable());
        flightScheduleItem.mToCodeFinal = parcel.readString();
        flightScheduleItem.mTotalDurasi = parcel.readString();
        flightScheduleItem.mEtaFinal = parcel.readString();
        flightScheduleItem.mType = parcel.readString();
        flightScheduleItem.mAppSearchSession = parcel.readLong();
        flightScheduleItem.mCodeSchedule = parcel.readString();
        flightScheduleItem.mAirlinesCode = parcel.readString();
        flightScheduleItem.mDepart = (parcel.readInt()==1);
        flightScheduleItem.mSessionId = parcel.readString();
        flightScheduleItem.mAirlineName = parcel.readString();
        flightScheduleItem.mEtd = parcel.readString();
        flightScheduleItem.mDate =  ((Date) parcel.readSerializable());
        flightScheduleItem.mClassId = parcel.readString();
        identityMap .put(identity, flightScheduleItem);
        return flightScheduleItem;
    }

}
