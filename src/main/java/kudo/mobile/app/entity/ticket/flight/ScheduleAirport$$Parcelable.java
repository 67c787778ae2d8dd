/*
 * Writes a ScheduleAirport to an Android Parcel and rebuilds it. It shares an IdentityCollection
 * with the segment wrapper, so an airport used as both origin and destination of one segment is
 * stored once. The static pair writes and reads the international flag and six strings in one
 * fixed order. The Parcelable methods begin each top-level pass with a fresh collection.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScheduleAirport$$Parcelable implements Parcelable, ParcelWrapper<ScheduleAirport> {

  private ScheduleAirport scheduleAirport;

  public static final Creator<ScheduleAirport$$Parcelable> CREATOR =
      new Creator<ScheduleAirport$$Parcelable>() {
        @Override
        public ScheduleAirport$$Parcelable createFromParcel(Parcel parcel) {
          // A fresh identity map for each top-level read keeps ids from different parcels apart.
          return new ScheduleAirport$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ScheduleAirport$$Parcelable[] newArray(int size) {
          return new ScheduleAirport$$Parcelable[size];
        }
      };

  public ScheduleAirport$$Parcelable(ScheduleAirport airport) {
    scheduleAirport = airport;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(scheduleAirport, parcel, flags, new IdentityCollection());
  }

  public static void write(ScheduleAirport scheduleAirport, Parcel parcel, int flags,
                           IdentityCollection identityMap) {
    int identity = identityMap.getKey(scheduleAirport);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(scheduleAirport));
      // The flag goes out as 1 or 0, and read treats only 1 as true. The six strings follow in the
      // order read expects. Since all of them are strings, a mismatch would not fail; it would
      // put, say, the city into the country field.
      parcel.writeInt(scheduleAirport.mInternational ? 1 : 0);
      parcel.writeString(scheduleAirport.mTimezoneName);
      parcel.writeString(scheduleAirport.mCity);
      parcel.writeString(scheduleAirport.mCountry);
      parcel.writeString(scheduleAirport.mCode);
      parcel.writeString(scheduleAirport.mTimezone);
      parcel.writeString(scheduleAirport.mName);
    }
  }

  @Override
  public ScheduleAirport getParcel() {
    return scheduleAirport;
  }

  public static ScheduleAirport read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ScheduleAirport) identityMap.get(identity);
      }
    } else {
      // The empty airport is registered under a reserved key before its fields are read, and under
      // the stream id afterwards, so a later reference in the same parcel gets this instance.
      int key = identityMap.reserve();
      ScheduleAirport scheduleAirport;
      scheduleAirport = new ScheduleAirport();
      identityMap.put(key, scheduleAirport);
      scheduleAirport.mInternational = parcel.readInt() == 1;
      scheduleAirport.mTimezoneName = parcel.readString();
      scheduleAirport.mCity = parcel.readString();
      scheduleAirport.mCountry = parcel.readString();
      scheduleAirport.mCode = parcel.readString();
      scheduleAirport.mTimezone = parcel.readString();
      scheduleAirport.mName = parcel.readString();
      identityMap.put(identity, scheduleAirport);
      return scheduleAirport;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
