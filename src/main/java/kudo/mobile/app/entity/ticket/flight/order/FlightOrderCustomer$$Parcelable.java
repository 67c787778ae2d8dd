/*
 * Moves a FlightOrderCustomer through an Android Parcel with Parceler's identity scheme.
 * writeToParcel and CREATOR each open a fresh IdentityCollection that the static write and read
 * share for one pass. A first sighting is written as an identity int followed by email and phone.
 * An instance written again in the same pass is just its identity, and read returns the object
 * already built for it.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one FlightOrderCustomer for Android Parcel transport. getParcel returns the wrapped object.
 */
public class FlightOrderCustomer$$Parcelable implements Parcelable, ParcelWrapper<FlightOrderCustomer> {
  private FlightOrderCustomer flightOrderCustomer$$0;
  public static final Parcelable.Creator<FlightOrderCustomer$$Parcelable> CREATOR
      = new Parcelable.Creator<FlightOrderCustomer$$Parcelable>() {
    @Override
    public FlightOrderCustomer$$Parcelable createFromParcel(Parcel parcel) {
      // Starting a new identity map here matches writeToParcel, so identity numbers are read back
      // under the same numbering.
      return new FlightOrderCustomer$$Parcelable(FlightOrderCustomer$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public FlightOrderCustomer$$Parcelable[] newArray(int size) {
      return new FlightOrderCustomer$$Parcelable[size];
    }
  };

  public FlightOrderCustomer$$Parcelable(FlightOrderCustomer flightOrderCustomer) {
    flightOrderCustomer$$0 = flightOrderCustomer;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(flightOrderCustomer$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(FlightOrderCustomer flightOrderCustomer, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(flightOrderCustomer);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the customer and returns its identity; read later uses this number as the
      // key for the rebuilt object.
      parcel.writeInt(identityMap.put(flightOrderCustomer));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(flightOrderCustomer.mEmail);
      // The phone follows the email here, so read must take email first, then phone; a null value
      // of either comes back as null.
      parcel.writeString(flightOrderCustomer.mPhone);
    }
  }

  @Override
  public FlightOrderCustomer getParcel() {
    return flightOrderCustomer$$0;
  }

  public static FlightOrderCustomer read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity is a customer still being filled in, so reaching it again means a
      // reference loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FlightOrderCustomer) identityMap.get(identity);
    }
    // The reservation holds the slot for the new customer while email and phone are read.
    int reservation = identityMap.reserve();
    FlightOrderCustomer flightOrderCustomer = new FlightOrderCustomer();
    identityMap.put(reservation, flightOrderCustomer);
    flightOrderCustomer.mEmail = parcel.readString();
    flightOrderCustomer.mPhone = parcel.readString();
    // Keying the finished customer under the parcel's identity makes a later repeat of it return
    // this instance.
    identityMap.put(identity, flightOrderCustomer);
    return flightOrderCustomer;
  }

  @Override
  public int describeContents() {
    // Only two strings are written, so there are no file descriptors to flag.
    return 0;
  }
}
