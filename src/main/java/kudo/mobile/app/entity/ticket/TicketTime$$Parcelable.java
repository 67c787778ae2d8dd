/*
 * Parcels a TicketTime as an identity key followed by the day name and the time string. The static
 * write and read take the caller's IdentityCollection, which lets TicketFilter$$Parcelable share
 * one collection across its whole list. writeToParcel and CREATOR are used when a TicketTime
 * travels alone, and each starts a fresh collection.
 */
package kudo.mobile.app.entity.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TicketTime$$Parcelable implements Parcelable, ParcelWrapper<TicketTime> {
  private TicketTime ticketTime;
  public static final Parcelable.Creator<TicketTime$$Parcelable> CREATOR = new Parcelable.Creator<TicketTime$$Parcelable>() {

    public TicketTime$$Parcelable createFromParcel(Parcel parcel) {
      return new TicketTime$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TicketTime$$Parcelable[] newArray(int size) {
      return new TicketTime$$Parcelable[size];
    }

  };

  public TicketTime$$Parcelable(TicketTime time) {
    ticketTime = time;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(ticketTime, parcel, flags, new IdentityCollection());
  }

  public static void write(TicketTime time, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(time);
    // An instance seen earlier in this collection is written as its key only.
    if (identity != -1) {
      parcel.writeInt(identity);
      } else {
      parcel.writeInt(identityMap.put(time));
      // The day enum is sent by name, and null is sent as a null string so read can restore null.
      parcel.writeString(time.mTicketDay == null ? null : time.mTicketDay.name());
      parcel.writeString(time.mTime);
      }
  }

  public TicketTime getParcel() {
    return ticketTime;
  }

  public static TicketTime read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TicketTime) identityMap.get(identity));
    }
    // Reserving the slot before reading the fields lets the isReserved check catch a
    // self-reference.
    int reservation = identityMap.reserve();
    TicketTime time = new TicketTime();
    identityMap.put(reservation, time);
    String dayName = parcel.readString();
    // Enum.valueOf throws for a name that matches no TicketDay constant.
    time.mTicketDay = dayName == null ? null : (TicketDay) Enum.valueOf(TicketDay.class, dayName);
    time.mTime = parcel.readString();
    identityMap.put(identity, time);
    return time;
  }

  public int describeContents() {
    return 0;
  }

}
