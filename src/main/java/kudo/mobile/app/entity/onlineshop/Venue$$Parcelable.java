/*
 * Moves a Venue through an Android Parcel as an identity key followed by stock, address, city and
 * id, and rebuilds it in that same order. A Venue already seen in the same IdentityCollection is
 * written only as its key and read back as the same instance. A fresh collection is used each time
 * writeToParcel or CREATOR starts the process.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Venue$$Parcelable
    implements Parcelable, ParcelWrapper<Venue> {
  private Venue venue;

  public static final Parcelable.Creator<Venue$$Parcelable> CREATOR = new Parcelable.Creator<Venue$$Parcelable>() {
    @Override
    public Venue$$Parcelable createFromParcel(Parcel parcel) {
      return new Venue$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Venue$$Parcelable[] newArray(int size) {
      return new Venue$$Parcelable[size];
    }
  };

  public Venue$$Parcelable(Venue venue) {
    this.venue = venue;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(venue, parcel, flags, new IdentityCollection());
  }

  public static void write(Venue venue, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(venue);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(venue));
      // Stock is a String in Venue, so it is sent with writeString rather than writeInt, and read
      // mirrors this.
      parcel.writeString(venue.mStock);
      parcel.writeString(venue.mAddress);
      parcel.writeString(venue.mCity);
      parcel.writeInt(venue.mId);
    }
  }

  @Override
  public Venue getParcel() {
    return venue;
  }

  public static Venue read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Venue) identityMap.get(identity);
    }
    int id = identityMap.reserve();
    // new Venue() works here because the constructor is package-private and this class is in the
    // same package.
    Venue venue = new Venue();
    identityMap.put(id, venue);
    venue.mStock = parcel.readString();
    venue.mAddress = parcel.readString();
    venue.mCity = parcel.readString();
    venue.mId = parcel.readInt();
    identityMap.put(identity, venue);
    return venue;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
