/*
 * Wraps a Balance so Android can pass it in a Parcel: write stores an identity key followed by the
 * total balance as a double, and read rebuilds a Balance from that same sequence. An
 * IdentityCollection shared through one write or read lets an instance already seen be stored as
 * its key alone and read back as the same object. CREATOR is the entry point Android uses to
 * rebuild the wrapper from a parcel.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Balance$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.Balance> {

  private kudo.mobile.app.wallet.entity.Balance balance$$0;

  public Balance$$Parcelable(kudo.mobile.app.wallet.entity.Balance balance$$0) {
    this.balance$$0 = balance$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    Balance$$Parcelable.write(balance$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.Balance balance$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet in this collection; any other value means it was
    // already written, so only its key is emitted.
    int identity$$0 = identityMap$$0.getKey(balance$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(balance$$1));
      parcel$$1.writeDouble(balance$$1.mTotalBalance);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.Balance getParcel() {
    return balance$$0;
  }

  public static final Parcelable.Creator<Balance$$Parcelable> CREATOR = new Parcelable.Creator<Balance$$Parcelable>() {
    @Override public Balance$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Balance$$Parcelable(Balance$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override public Balance$$Parcelable[] newArray(int size) {
      return new Balance$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.Balance read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A reserved key means the instance is still being built, so returning it would hand back a
    // half-filled object; the read stops with an exception instead.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.wallet.entity.Balance) identityMap$$1.get(identity$$1);
      }
    } else {
      int identity$$2 = identityMap$$1.reserve();
      kudo.mobile.app.wallet.entity.Balance balance$$2 = new kudo.mobile.app.wallet.entity.Balance();
      identityMap$$1.put(identity$$2, balance$$2);
      balance$$2.mTotalBalance = parcel$$2.readDouble();
      identityMap$$1.put(identity$$1, balance$$2);
      return balance$$2;
    }
  }
}
