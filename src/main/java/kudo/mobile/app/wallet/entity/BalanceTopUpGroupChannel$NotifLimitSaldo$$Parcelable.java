/*
 * Parcels the NotifLimitSaldo nested in BalanceTopUpGroupChannel: write emits an identity key and
 * then both description strings, and read returns either an instance already seen under that key
 * or a new one filled from the two strings. The same static write and read are called from
 * BalanceTopUpGroupChannel$$Parcelable with its IdentityCollection, so a notice shared by two
 * channels in one parcel comes back as one object.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo> {

  private kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo notifLimitSaldo$$0;

  public BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable(kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo notifLimitSaldo$$0) {
    this.notifLimitSaldo$$0 = notifLimitSaldo$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection here limits key sharing to this one top-level write.
    BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable.write(notifLimitSaldo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo notifLimitSaldo$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key already in the collection means this notice was written earlier in the same parcel, so
    // the strings are not repeated.
    int identity$$0 = identityMap$$0.getKey(notifLimitSaldo$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(notifLimitSaldo$$1));
      // The two descriptions must be read back in this order; swapping either side alone would
      // exchange description_1 and description_2.
      parcel$$1.writeString(notifLimitSaldo$$1.mDescription1);
      parcel$$1.writeString(notifLimitSaldo$$1.mDescription2);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo getParcel() {
    return notifLimitSaldo$$0;
  }

  public static final Parcelable.Creator<BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable> CREATOR = new Parcelable.Creator<BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable>() {
    @Override public BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable(BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override public BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable[] newArray(int size) {
      return new BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // Hitting a reserved key means the read reached an object that is still under construction,
      // and the method throws rather than return it.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo) identityMap$$1.get(identity$$1);
      }
    } else {
      int identity$$2 = identityMap$$1.reserve();
      kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo notifLimitSaldo$$2 = new kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel.NotifLimitSaldo();
      identityMap$$1.put(identity$$2, notifLimitSaldo$$2);
      notifLimitSaldo$$2.mDescription1 = parcel$$2.readString();
      notifLimitSaldo$$2.mDescription2 = parcel$$2.readString();
      // Registering under the parcel's key lets later references to the same key return this
      // instance.
      identityMap$$1.put(identity$$1, notifLimitSaldo$$2);
      return notifLimitSaldo$$2;
    }
  }
}
