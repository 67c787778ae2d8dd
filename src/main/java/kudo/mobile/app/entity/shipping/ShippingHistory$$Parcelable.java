/*
 * Moves a ShippingHistory through an Android Parcel with Parceler's identity scheme. writeToParcel
 * and CREATOR each start a fresh IdentityCollection that the static write and read share. A first
 * sighting is written as an identity int, the date as a serialized object, and the status string.
 * A repeat is written as the identity alone and comes back as the instance already built.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one ShippingHistory for Android Parcel transport. getParcel returns the wrapped object.
 */
public class ShippingHistory$$Parcelable implements Parcelable, ParcelWrapper<ShippingHistory> {
  private ShippingHistory shippingHistory$$0;
  public static final Parcelable.Creator<ShippingHistory$$Parcelable> CREATOR
      = new Parcelable.Creator<ShippingHistory$$Parcelable>() {
    @Override
    public ShippingHistory$$Parcelable createFromParcel(Parcel parcel) {
      // The new identity map mirrors the one in writeToParcel, so identity numbers are read back
      // under the same numbering.
      return new ShippingHistory$$Parcelable(ShippingHistory$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ShippingHistory$$Parcelable[] newArray(int size) {
      return new ShippingHistory$$Parcelable[size];
    }
  };

  public ShippingHistory$$Parcelable(ShippingHistory shippingHistory) {
    shippingHistory$$0 = shippingHistory;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(shippingHistory$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ShippingHistory shippingHistory, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(shippingHistory);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the history step and returns the identity that read keys the rebuilt object
      // by.
      parcel.writeInt(identityMap.put(shippingHistory));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeSerializable(shippingHistory.mDate);
      parcel.writeString(shippingHistory.mStatus);
    }
  }

  @Override
  public ShippingHistory getParcel() {
    return shippingHistory$$0;
  }

  public static ShippingHistory read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity is a step still being read, so seeing it again means a reference
        // loop.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ShippingHistory) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    ShippingHistory shippingHistory = new ShippingHistory();
    identityMap.put(reservation, shippingHistory);
    // readSerializable yields a plain Serializable, so it is cast back to Date; a null date stays
    // null.
    shippingHistory.mDate = (java.util.Date) parcel.readSerializable();
    shippingHistory.mStatus = parcel.readString();
    // Keying the finished step under the parcel's identity lets a later repeat return this
    // instance.
    identityMap.put(identity, shippingHistory);
    return shippingHistory;
  }

  @Override
  public int describeContents() {
    // The contents hold no file descriptors, so no content flags are set.
    return 0;
  }
}
