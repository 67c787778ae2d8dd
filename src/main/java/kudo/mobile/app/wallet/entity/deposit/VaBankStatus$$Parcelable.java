/*
 * Lets a VaBankStatus travel through an Android Parcel by writing an identity key and then its two
 * fields, bank id and then name. read restores them in the same order. An IdentityCollection
 * shared within one pass makes a repeated instance come back as the same object.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VaBankStatus$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.VaBankStatus> {

  private kudo.mobile.app.wallet.entity.deposit.VaBankStatus vaBankStatus;

  public VaBankStatus$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.VaBankStatus status) {
    vaBankStatus = status;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(vaBankStatus, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.VaBankStatus status, Parcel parcel,
      int flags, IdentityCollection identityCollection) {
    // A result other than -1 means this instance was already written in this pass, so only its key
    // is sent.
    int identity = identityCollection.getKey(status);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The key comes first, and read expects the int id before the name string; swapping these two
    // lines without changing read would corrupt both values.
    parcel.writeInt(identityCollection.put(status));
    parcel.writeInt(status.mBankId);
    parcel.writeString(status.mBankName);
  }

  @Override public kudo.mobile.app.wallet.entity.deposit.VaBankStatus getParcel() {
    return vaBankStatus;
  }

  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.VaBankStatus$$Parcelable>
      CREATOR =
      new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.VaBankStatus$$Parcelable>() {
        @Override
        public kudo.mobile.app.wallet.entity.deposit.VaBankStatus$$Parcelable createFromParcel(
            Parcel parcel) {
          // Each unparcel starts with an empty IdentityCollection, so shared instances are matched
          // only within that one read.
          return new VaBankStatus$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.wallet.entity.deposit.VaBankStatus$$Parcelable[] newArray(
            int size) {
          return new VaBankStatus$$Parcelable[size];
        }
      };

  public static kudo.mobile.app.wallet.entity.deposit.VaBankStatus read(Parcel parcel,
      IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A key that is only reserved marks an object still under construction, so a loop is reported
    // instead of returning it half-filled.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.wallet.entity.deposit.VaBankStatus) identityCollection.get(identity);
    }
    // The placeholder registration comes before the field reads, and the final put stores the
    // object under the key that was written.
    int reservation = identityCollection.reserve();
    VaBankStatus vaBankStatus = new VaBankStatus();
    identityCollection.put(reservation, vaBankStatus);
    vaBankStatus.mBankId = parcel.readInt();
    vaBankStatus.mBankName = parcel.readString();
    identityCollection.put(identity, vaBankStatus);
    return vaBankStatus;
  }

  @Override public int describeContents() {
    return 0;
  }
}
