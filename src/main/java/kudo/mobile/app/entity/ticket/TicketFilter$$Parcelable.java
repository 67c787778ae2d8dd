/*
 * Writes and reads a TicketFilter as three count-prefixed lists in fixed order: train class
 * strings, TicketTime entries, then TicketDuration names. Each TicketTime goes through
 * TicketTime$$Parcelable using this same IdentityCollection. A time object that appears twice is
 * therefore written once and rebuilt as one shared instance. write and read must stay in step on
 * list order and on the count encoding.
 */
package kudo.mobile.app.entity.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TicketFilter$$Parcelable implements Parcelable, ParcelWrapper<TicketFilter> {
  private TicketFilter ticketFilter;
  public static final Parcelable.Creator<TicketFilter$$Parcelable> CREATOR = new Parcelable.Creator<TicketFilter$$Parcelable>() {

    public TicketFilter$$Parcelable createFromParcel(Parcel parcel) {
      return new TicketFilter$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TicketFilter$$Parcelable[] newArray(int size) {
      return new TicketFilter$$Parcelable[size];
    }

  };

  public TicketFilter$$Parcelable(TicketFilter filter) {
    ticketFilter = filter;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(ticketFilter, parcel, flags, new IdentityCollection());
  }

  public static void write(TicketFilter filter, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(filter);
    if (identity != -1) {
      parcel.writeInt(identity);
      } else {
      parcel.writeInt(identityMap.put(filter));
      // A null list is written as count -1 so read restores null rather than an empty list. An
      // empty list writes 0. For example, two train classes write 2 followed by two strings.
      if (filter.mTrainClass == null) {
        parcel.writeInt(-1);
        } else {
        parcel.writeInt(filter.mTrainClass.size());
        for (String trainClass : filter.mTrainClass) {
          parcel.writeString(trainClass);
        }
      }
      if (filter.mTimes == null) {
        parcel.writeInt(-1);
        } else {
        parcel.writeInt(filter.mTimes.size());
        for (TicketTime time : filter.mTimes) {
          TicketTime$$Parcelable.write(time, parcel, flags, identityMap);
        }
      }
      if (filter.mDurations == null) {
        parcel.writeInt(-1);
        } else {
        parcel.writeInt(filter.mDurations.size());
        for (TicketDuration duration : filter.mDurations) {
          // Durations are sent by name(); a null element becomes a null string and is read back as
          // null.
          parcel.writeString(duration == null ? null : duration.name());
        }
      }
      }
  }

  public TicketFilter getParcel() {
    return ticketFilter;
  }

  public static TicketFilter read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the filter already read; a reserved key means the filter is still being
    // built, which is a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TicketFilter) identityMap.get(identity));
    }
    int reservation = identityMap.reserve();
    TicketFilter filter = new TicketFilter();
    identityMap.put(reservation, filter);
    int trainClassCount = parcel.readInt();
    // A negative count yields a null list, and the loop then runs zero times, so add is never
    // called on null.
    List<String> strings = trainClassCount < 0 ? null : new ArrayList<String>(trainClassCount);
    for (int i = 0; i < trainClassCount; i++) {
      strings.add(parcel.readString()); 
    }
    filter.mTrainClass = strings;
    int timeCount = parcel.readInt();
    List<TicketTime> ticketTimes = timeCount < 0 ? null : new ArrayList<TicketTime>(timeCount);
    for (int i = 0; i < timeCount; i++) {
      ticketTimes.add(TicketTime$$Parcelable.read(parcel, identityMap)); 
    }
    filter.mTimes = ticketTimes;
    int durationCount = parcel.readInt();
    List<TicketDuration> ticketDurations = durationCount < 0 ? null : new ArrayList<TicketDuration>(durationCount);
    for (int i = 0; i < durationCount; i++) {
      String durationName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException for a name with no matching TicketDuration
      // constant. Renaming a constant therefore breaks reading of parcels written with the old
      // name.
      ticketDurations.add(durationName == null ? null : (TicketDuration) Enum.valueOf(TicketDuration.class, durationName)); 
    }
    filter.mDurations = ticketDurations;
    // Maps the incoming key to the finished filter so later references to that key resolve to it.
    identityMap.put(identity, filter);
    return filter;
  }

  public int describeContents() {
    return 0;
  }

}
