/*
 * Wraps a WalletBalanceTotal for Android Parcels, writing its SubBalance list first and the total
 * balance it inherits second, then reading them back in that same order. One IdentityCollection is
 * passed into SubBalance$$Parcelable.write and read, so a SubBalance that appears twice is written
 * once and restored as one shared instance. A -1 count keeps a null list distinct from an empty
 * one.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WalletBalanceTotal$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.WalletBalanceTotal> {

  private kudo.mobile.app.wallet.entity.WalletBalanceTotal walletBalanceTotal;

  public WalletBalanceTotal$$Parcelable(kudo.mobile.app.wallet.entity.WalletBalanceTotal wrapped) {
    walletBalanceTotal = wrapped;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map for each top-level write. It is passed down so that nested SubBalance
    // writes share it.
    write(walletBalanceTotal, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.WalletBalanceTotal walletBalanceTotal, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an unseen object. A WalletBalanceTotal seen before is written as its
    // key alone.
    int identity = identityMap.getKey(walletBalanceTotal);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(walletBalanceTotal));
      // A null list is written as the count -1. An empty list is written as 0 with no elements.
      // For example, the list [a, b] writes 2, then a's key and fields, then b's key and fields.
      if (walletBalanceTotal.mSubBalances == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(walletBalanceTotal.mSubBalances.size());
        for (kudo.mobile.app.wallet.entity.SubBalance subBalance : walletBalanceTotal.mSubBalances) {
          // Passes the same identityMap along, so a SubBalance already written anywhere in this
          // parcel costs only its key.
          SubBalance$$Parcelable.write(subBalance, parcel, flags, identityMap);
        }
      }
      // Written after the list, so read can reach this double only after consuming every list
      // entry.
      parcel.writeDouble(walletBalanceTotal.mTotalBalance);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.WalletBalanceTotal getParcel() {
    return walletBalanceTotal;
  }

  public static final Parcelable.Creator<WalletBalanceTotal$$Parcelable> CREATOR = new Parcelable.Creator<WalletBalanceTotal$$Parcelable>() {
    @Override public WalletBalanceTotal$$Parcelable createFromParcel(Parcel parcel) {
      return new WalletBalanceTotal$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public WalletBalanceTotal$$Parcelable[] newArray(int size) {
      return new WalletBalanceTotal$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.WalletBalanceTotal read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen earlier in this parcel returns the existing instance, since no fields follow it.
    if (identityMap.containsKey(identity)) {
      // If the key is only marked reserved, this throws ParcelerRuntimeException rather than
      // returning an object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.wallet.entity.WalletBalanceTotal) identityMap.get(identity);
    } else {
      int reservation = identityMap.reserve();
      kudo.mobile.app.wallet.entity.WalletBalanceTotal walletBalanceTotal = new kudo.mobile.app.wallet.entity.WalletBalanceTotal();
      // Registered before the list is read, while the nested SubBalance reads share the same map.
      identityMap.put(reservation, walletBalanceTotal);
      java.util.List<kudo.mobile.app.wallet.entity.SubBalance> list;
      int count = parcel.readInt();
      // Any negative count turns back into null, which matches the -1 written for a null list.
      if (count < 0) {
        list = null;
      } else {
        // The list is presized to count. Each element read consumes a key and, when that
        // SubBalance is seen for the first time, also its seven fields.
        list = new ArrayList<kudo.mobile.app.wallet.entity.SubBalance>(count);
        for (int i = 0; i < count; i++) {
          list.add(SubBalance$$Parcelable.read(parcel, identityMap));
        }
      }
      walletBalanceTotal.mSubBalances = list;
      walletBalanceTotal.mTotalBalance = parcel.readDouble();
      // Registers the object under the key read from the parcel, so later references resolve to
      // this instance.
      identityMap.put(identity, walletBalanceTotal);
      return walletBalanceTotal;
    }
  }
}
