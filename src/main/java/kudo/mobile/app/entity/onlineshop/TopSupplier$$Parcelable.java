/*
 * Moves a TopSupplier through an Android Parcel as an identity key followed by its seller id,
 * seller name and vendor id. write records each instance in an IdentityCollection so that a repeat
 * is sent as its key alone. read rebuilds the instance, or returns the one already mapped to that
 * key. Fields must be read in exactly the order they are written, because a Parcel holds no field
 * names.
 */
package kudo.mobile.app.entity.onlineshop;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopSupplier$$Parcelable
    implements Parcelable, ParcelWrapper<TopSupplier> {
  private TopSupplier topSupplier;

  public static final Parcelable.Creator<TopSupplier$$Parcelable> CREATOR = new Parcelable.Creator<TopSupplier$$Parcelable>() {
    @Override
    public TopSupplier$$Parcelable createFromParcel(Parcel parcel) {
      return new TopSupplier$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TopSupplier$$Parcelable[] newArray(int size) {
      return new TopSupplier$$Parcelable[size];
    }
  };

  public TopSupplier$$Parcelable(TopSupplier topSupplier) {
    this.topSupplier = topSupplier;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(topSupplier, parcel, flags, new IdentityCollection());
  }

  public static void write(TopSupplier topSupplier, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(topSupplier);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(topSupplier));
      // The order here is seller id, seller name, vendor id. read must follow the same order, or
      // the ints and the string would be taken from the wrong positions.
      parcel.writeInt(topSupplier.mSellerId);
      parcel.writeString(topSupplier.mSellerName);
      parcel.writeInt(topSupplier.mVendorId);
    }
  }

  @Override
  public TopSupplier getParcel() {
    return topSupplier;
  }

  public static TopSupplier read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TopSupplier) identityMap.get(identity);
    }
    // The slot is reserved and filled before any field is read, so the instance is already in the
    // map while its fields are being set.
    int id = identityMap.reserve();
    TopSupplier topSupplier = new TopSupplier();
    identityMap.put(id, topSupplier);
    topSupplier.mSellerId = parcel.readInt();
    topSupplier.mSellerName = parcel.readString();
    topSupplier.mVendorId = parcel.readInt();
    identityMap.put(identity, topSupplier);
    return topSupplier;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
