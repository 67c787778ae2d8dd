/*
 * Writes a NotifLimitSaldo, meaning its two description strings, into a Parcel and rebuilds it,
 * using the same key scheme as the other wrappers here. BalanceTopUpGroup's write and read call it
 * with their shared IdentityCollection. Used alone through CREATOR or writeToParcel, it starts
 * with a fresh map.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BalanceTopUpGroup$NotifLimitSaldo$$Parcelable implements Parcelable,
        ParcelWrapper<BalanceTopUpGroup.NotifLimitSaldo> {

  public static final BalanceTopUpGroup$NotifLimitSaldo$$Parcelable.Creator<BalanceTopUpGroup$NotifLimitSaldo$$Parcelable> CREATOR
      = new BalanceTopUpGroup$NotifLimitSaldo$$Parcelable.Creator<BalanceTopUpGroup$NotifLimitSaldo$$Parcelable>() {
    public BalanceTopUpGroup$NotifLimitSaldo$$Parcelable createFromParcel(Parcel parcel) {
      return new BalanceTopUpGroup$NotifLimitSaldo$$Parcelable(
          BalanceTopUpGroup$NotifLimitSaldo$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BalanceTopUpGroup$NotifLimitSaldo$$Parcelable[] newArray(int size) {
      return new BalanceTopUpGroup$NotifLimitSaldo$$Parcelable[size];
    }
  };
  private BalanceTopUpGroup.NotifLimitSaldo notifLimitSaldo$$0;

  public BalanceTopUpGroup$NotifLimitSaldo$$Parcelable(BalanceTopUpGroup.NotifLimitSaldo notifLimitSaldo) {
    this.notifLimitSaldo$$0 = notifLimitSaldo;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(notifLimitSaldo$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(BalanceTopUpGroup.NotifLimitSaldo notifLimitSaldo, Parcel parcel,
                           int flags, IdentityCollection identityMap) {
    // -1 from getKey means this notice has not yet been written in the current pass.
    int identity = identityMap.getKey(notifLimitSaldo);
    if (identity != -1) {
      // Already written: only its id is stored
      parcel.writeInt(identity);
    } else {
      // The key is written before the strings so read can check it first. The descriptions follow
      // in the order 1 then 2, the same order read takes them in.
      parcel.writeInt(identityMap.put(notifLimitSaldo));
      parcel.writeString(notifLimitSaldo.mDescription1);
      parcel.writeString(notifLimitSaldo.mDescription2);
    }
  }

  public BalanceTopUpGroup.NotifLimitSaldo getParcel() {
    return this.notifLimitSaldo$$0;
  }

  public static BalanceTopUpGroup.NotifLimitSaldo read(Parcel parcel, IdentityCollection identityMap) {
    BalanceTopUpGroup.NotifLimitSaldo notifLimitSaldo;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key still marked reserved has no finished notice behind it, so this throws rather than
      // return one.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
                "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BalanceTopUpGroup.NotifLimitSaldo) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      // Built with the no-argument constructor and registered before its strings are read.
      notifLimitSaldo = new BalanceTopUpGroup.NotifLimitSaldo();
      identityMap.put(reservedId, notifLimitSaldo);
      notifLimitSaldo.mDescription1 = parcel.readString();
      notifLimitSaldo.mDescription2 = parcel.readString();
      // Stored under the parcel's key so a second reference to that key returns this instance.
      identityMap.put(identity, notifLimitSaldo);
      return notifLimitSaldo;
    }
  }
}
