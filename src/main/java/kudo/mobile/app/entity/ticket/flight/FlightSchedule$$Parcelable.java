/*
 * Converts a FlightSchedule to and from an Android Parcel by writing each field in a fixed order
 * and reading the fields back in that same order. The nested itinerary segments are handed to
 * ItenerarySegment$$Parcelable. An IdentityCollection shared across one write or one read gives
 * each object a numeric identity, so an instance met twice is stored once and then as a reference.
 * The wrapper holds the schedule for Parcelable consumers, and CREATOR rebuilds it from a parcel.
 * Fields are accessed directly, so this class must stay in FlightSchedule's package.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightSchedule$$Parcelable
    implements Parcelable, ParcelWrapper<FlightSchedule>
{
    private FlightSchedule schedule;
    /**
     * Each unmarshalling starts with an empty IdentityCollection, matching the fresh one
     * writeToParcel uses, so identities resolve only within one parcel.
     */
    public final static Parcelable.Creator<FlightSchedule$$Parcelable> CREATOR = new Parcelable.Creator<FlightSchedule$$Parcelable>() {


        public FlightSchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new FlightSchedule$$Parcelable(FlightSchedule$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightSchedule$$Parcelable[] newArray(int size) {
            return new FlightSchedule$$Parcelable[size] ;
        }

    } ;

    public FlightSchedule$$Parcelable(FlightSchedule flightSchedule) {
        schedule = flightSchedule;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each top-level write gets its own IdentityCollection, so shared instances are detected only
     * among objects reachable from this schedule.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(schedule, parcel, flags, new IdentityCollection());
    }

    public static void write(FlightSchedule flightSchedule, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written is stored only as a reference to its identity
        int identity = identityMap.getKey(flightSchedule);
        if (identity!= -1) {
            parcel.writeInt(identity);
            return ;
        }
        // put gives this instance a new identity, and that number is written first so read can
        // tell a new object from a back-reference. From here on the field order must match read
        // exactly; adding or moving a field on one side only shifts every later value.
        parcel.writeInt(identityMap.put(flightSchedule));
        parcel.writeString(flightSchedule.mDuration);
        parcel.writeSerializable(flightSchedule.mArrivalTime);
        parcel.writeString(flightSchedule.mDestinationAirportCode);
        // Booleans are sent as ints, 1 for true and 0 for false; read treats anything other than 1
        // as false.
        parcel.writeInt((flightSchedule.mRequirePassport)?1:0);
        parcel.writeString(flightSchedule.mDestinationAirport);
        parcel.writeInt((flightSchedule.mRequireNationality)?1:0);
        parcel.writeDouble(((double) flightSchedule.mAdultOriginalPrice));
        parcel.writeDouble(((double) flightSchedule.mFinalPrice));
        parcel.writeString(flightSchedule.mOriginAirportCode);
        parcel.writeDouble(((double) flightSchedule.mAdultFinalPrice));
        parcel.writeSerializable(flightSchedule.mArrivalTimeWithTimeZone);
        parcel.writeInt((flightSchedule.mRequireDob)?1:0);
        // A null list is written as count -1 and an empty list as 0, so read can restore the two
        // cases separately. Each segment goes through the same identityMap, so a segment shared
        // elsewhere in the graph is written once.
        if (flightSchedule.mSegmentList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(flightSchedule.mSegmentList.size());
            Iterator segmentIterator = flightSchedule.mSegmentList.iterator();
            while (segmentIterator .hasNext()) {
                ItenerarySegment itenerarySegment = ((ItenerarySegment) segmentIterator .next());
                kudo.mobile.app.entity.ticket.flight.ItenerarySegment$$Parcelable.write(itenerarySegment, parcel, flags, identityMap);
            }
        }
        parcel.writeString(flightSchedule.mOriginAirport);
        parcel.writeSerializable(flightSchedule.mDepartureTime);
        parcel.writeSerializable(flightSchedule.mDepartureTimeWithTimeZone);
    }

    public FlightSchedule getParcel() {
        return schedule;
    }

    /**
     * Reads an identity first. A known identity returns the instance already built. One still
     * reserved means the object is referenced while it is being built, which cannot be resolved
     * and throws.
     */
    public static FlightSchedule read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FlightSchedule) identityMap .get(identity));
        }
        // The bare instance is registered in identityMap before any field is read, so nested
        // segment reads that share the map can find it; the final put stores it under the identity
        // read from the parcel.
        FlightSchedule flightSchedule = new FlightSchedule();
        int reservedIdentity = identityMap .reserve();
        identityMap .put(reservedIdentity, flightSchedule);
        flightSchedule.mDuration = parcel.readString();
        flightSchedule.mArrivalTime =  ((Date) parcel.readSerializable());
        flightSchedule.mDestinationAirportCode = parcel.readString();
        flightSchedule.mRequirePassport = (parcel.readInt()==1);
        flightSchedule.mDestinationAirport = parcel.readString();
        flightSchedule.mRequireNationality = (parcel.readInt()==1);
        flightSchedule.mAdultOriginalPrice = parcel.readDouble();
        flightSchedule.mFinalPrice = parcel.readDouble();
        flightSchedule.mOriginAirportCode = parcel.readString();
        flightSchedule.mAdultFinalPrice = parcel.readDouble();
        flightSchedule.mArrivalTimeWithTimeZone =  ((Date) parcel.readSerializable());
        flightSchedule.mRequireDob = (parcel.readInt()==1);
        ArrayList segmentList;
        int segmentCount = parcel.readInt();
        // A negative count restores null. A count of 3 reads three segments into a list presized
        // to 3, and 0 gives an empty list, not null.
        if (segmentCount < 0) {
            segmentList = null;
        } else {
            segmentList = new ArrayList(segmentCount);
            int index = 0;
            while (index < segmentCount) {
                segmentList .add(((ItenerarySegment) kudo.mobile.app.entity.ticket.flight.ItenerarySegment$$Parcelable.read(parcel, identityMap)));
                index = (index+1);
            }
        }
        flightSchedule.mSegmentList = ((List<ItenerarySegment>) segmentList);
        flightSchedule.mOriginAirport = parcel.readString();
        flightSchedule.mDepartureTime =  ((Date) parcel.readSerializable());
        flightSchedule.mDepartureTimeWithTimeZone =  ((Date) parcel.readSerializable());
        identityMap .put(identity, flightSchedule);
        return flightSchedule;
    }

}
