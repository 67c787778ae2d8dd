/*
 * Flattens an ItenerarySegment into an Android Parcel and rebuilds it through Parceler's wrapper
 * contract. The static write and read walk the segment's fields in one fixed order and hand nested
 * objects to the matching wrappers for duration, facilities, airports, fare info and handler. All
 * of them share one IdentityCollection, so an object met twice is stored once and later only
 * referred to by its id. The Parcelable methods start each top-level pass with a fresh collection,
 * so ids only have meaning within one parcel.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ItenerarySegment$$Parcelable implements Parcelable, ParcelWrapper<ItenerarySegment> {

  private ItenerarySegment itenerarySegment;

  public static final Creator<ItenerarySegment$$Parcelable> CREATOR =
      new Creator<ItenerarySegment$$Parcelable>() {
        @Override
        public ItenerarySegment$$Parcelable createFromParcel(Parcel parcel) {
          // Each top-level read gets its own identity map, just as writeToParcel does, so ids
          // written in one parcel never resolve against another.
          return new ItenerarySegment$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ItenerarySegment$$Parcelable[] newArray(int size) {
          return new ItenerarySegment$$Parcelable[size];
        }
      };

  public ItenerarySegment$$Parcelable(ItenerarySegment segment) {
    itenerarySegment = segment;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(itenerarySegment, parcel, flags, new IdentityCollection());
  }

  public static void write(ItenerarySegment itenerarySegment, Parcel parcel, int flags,
                           IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass, and then the whole object is
    // written. Otherwise only its id goes out. For example, when mDestination and mOrigin are the
    // same airport object, destination is written in full first and origin later writes just the
    // id, so reading yields one shared instance.
    int identity = identityMap.getKey(itenerarySegment);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // A first sighting writes the new id and then every field, in an order that read must follow
      // exactly because a Parcel holds no field names.
      parcel.writeInt(identityMap.put(itenerarySegment));
      FlightDuration$$Parcelable.write(itenerarySegment.mDuration, parcel, flags, identityMap);
      // -1 marks a null list so read can tell null from empty. An empty list writes 0 and comes
      // back as an empty ArrayList.
      if (itenerarySegment.mFacilities == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(itenerarySegment.mFacilities.size());
        for (FlightFacility flightFacility : itenerarySegment.mFacilities) {
          FlightFacility$$Parcelable.write(flightFacility, parcel, flags, identityMap);
        }
      }
      ScheduleAirport$$Parcelable.write(itenerarySegment.mDestination, parcel, flags, identityMap);
      parcel.writeSerializable(itenerarySegment.mArrivalTime);
      FlightFareInfo$$Parcelable.write(itenerarySegment.mFareInfo, parcel, flags, identityMap);
      parcel.writeInt(itenerarySegment.mRefundable ? 1 : 0);
      FlightHandler$$Parcelable.write(itenerarySegment.mFlightHandler, parcel, flags, identityMap);
      parcel.writeString(itenerarySegment.mSegmentSellKey);
      parcel.writeSerializable(itenerarySegment.mDepartureTime);
      ScheduleAirport$$Parcelable.write(itenerarySegment.mOrigin, parcel, flags, identityMap);
    }
  }

  @Override
  public ItenerarySegment getParcel() {
    return itenerarySegment;
  }

  public static ItenerarySegment read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A known id still marked reserved belongs to an instance whose reading has not finished, so
      // the loop is reported instead of returning a half-built object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ItenerarySegment) identityMap.get(identity);
      }
    } else {
      // The empty segment is registered under a reserved key before any field is read, and under
      // the stream id once all fields are set.
      int key = identityMap.reserve();
      ItenerarySegment itenerarySegment;
      itenerarySegment = new ItenerarySegment();
      identityMap.put(key, itenerarySegment);
      itenerarySegment.mDuration = FlightDuration$$Parcelable.read(parcel, identityMap);
      ArrayList<FlightFacility> list;
      int count = parcel.readInt();
      if (count < 0) {
        list = null;
      } else {
        list = new ArrayList<FlightFacility>(count);
        for (int i = 0; i < count; i++) {
          list.add(FlightFacility$$Parcelable.read(parcel, identityMap));
        }
      }
      itenerarySegment.mFacilities = list;
      itenerarySegment.mDestination = ScheduleAirport$$Parcelable.read(parcel, identityMap);
      itenerarySegment.mArrivalTime =
          (Date) parcel.readSerializable();
      itenerarySegment.mFareInfo = FlightFareInfo$$Parcelable.read(parcel, identityMap);
      itenerarySegment.mRefundable = parcel.readInt() == 1;
      itenerarySegment.mFlightHandler = FlightHandler$$Parcelable.read(parcel, identityMap);
      itenerarySegment.mSegmentSellKey = parcel.readString();
      itenerarySegment.mDepartureTime = (Date) parcel.readSerializable();
      itenerarySegment.mOrigin = ScheduleAirport$$Parcelable.read(parcel, identityMap);
      identityMap.put(identity, itenerarySegment);
      return itenerarySegment;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
