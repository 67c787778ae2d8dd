/*
 * Parcels an OrderConstraints, whose only state is the minimum order value, using the same
 * identity-key scheme as the other wrappers. write emits a new key followed by the int, or only
 * the key if this instance was already written in the same pass. read either returns the instance
 * already built for a known key or builds a new one. CREATOR and writeToParcel each start a fresh
 * IdentityCollection.
 */
package kudo.mobile.app.entity.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderConstraints$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.transaction.OrderConstraints> {

  @SuppressWarnings("UnusedDeclaration")
  public static final Creator<OrderConstraints$$Parcelable> CREATOR =
      new Creator<OrderConstraints$$Parcelable>() {
        @Override public OrderConstraints$$Parcelable createFromParcel(Parcel parcel) {
          return new OrderConstraints$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OrderConstraints$$Parcelable[] newArray(int size) {
          return new OrderConstraints$$Parcelable[size];
        }
      };
  private kudo.mobile.app.entity.transaction.OrderConstraints orderConstraints;

  public OrderConstraints$$Parcelable(
      kudo.mobile.app.entity.transaction.OrderConstraints orderConstraints) {
    this.orderConstraints = orderConstraints;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(orderConstraints, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.entity.transaction.OrderConstraints orderConstraints, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means the instance is new in this pass; any other value is written alone and resolved to
    // the already built instance on read.
    int identity = identityMap.getKey(orderConstraints);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(orderConstraints));
      parcel.writeInt(orderConstraints.mMinimumOrderValue);
    }
  }

  @Override
  public kudo.mobile.app.entity.transaction.OrderConstraints getParcel() {
    return orderConstraints;
  }

  public static kudo.mobile.app.entity.transaction.OrderConstraints read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved but unfilled key belongs to an instance still being built, so the read cannot
      // resolve it and throws.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot"
                + " continue.  This error is most likely due to using @ParcelConstructor or"
                + " @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.transaction.OrderConstraints) identityMap.get(identity);
    } else {
      int reservedIdentity = identityMap.reserve();
      kudo.mobile.app.entity.transaction.OrderConstraints
          orderConstraints =
          new kudo.mobile.app.entity.transaction.OrderConstraints();
      // Registering the empty instance before its field is read means a back-reference to it
      // resolves instead of tripping the reserved-key check.
      identityMap.put(reservedIdentity, orderConstraints);
      orderConstraints.mMinimumOrderValue = parcel.readInt();
      // Stores the instance under the key read from the parcel, so later references with that key
      // return it.
      identityMap.put(identity, orderConstraints);
      return orderConstraints;
    }
  }

  @Override
  public int describeContents() {
    // No special Parcelable content flags are needed, so 0 is returned.
    return 0;
  }
}
