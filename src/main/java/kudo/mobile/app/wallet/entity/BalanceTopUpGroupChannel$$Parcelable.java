/*
 * Flattens a BalanceTopUpGroupChannel into a Parcel and rebuilds it, including its nested
 * NotifLimitSaldo and each BankChannel in its bank list, by handing the same IdentityCollection to
 * their own write and read methods. write emits a key, then manual, title, selected, the notice
 * and the list, and read must consume them in exactly that order, so adding or moving a field
 * means changing both methods together. The identity keys let one BankChannel referenced twice be
 * written once and read back as one shared object.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BalanceTopUpGroupChannel$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel> {

  private kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel balanceTopUpGroupChannel$$0;

  public BalanceTopUpGroupChannel$$Parcelable(kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel balanceTopUpGroupChannel$$0) {
    this.balanceTopUpGroupChannel$$0 = balanceTopUpGroupChannel$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    BalanceTopUpGroupChannel$$Parcelable.write(balanceTopUpGroupChannel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel balanceTopUpGroupChannel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(balanceTopUpGroupChannel$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(balanceTopUpGroupChannel$$1));
      // Booleans travel as ints: true is 1 and false is 0, and read treats any value other than 1
      // as false.
      parcel$$1.writeInt(balanceTopUpGroupChannel$$1.mManual ? 1 : 0);
      parcel$$1.writeString(balanceTopUpGroupChannel$$1.mTitle);
      parcel$$1.writeInt(balanceTopUpGroupChannel$$1.mSelected ? 1 : 0);
      BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable.write(balanceTopUpGroupChannel$$1.mNotifLimitSaldo, parcel$$1, flags$$0, identityMap$$0);
      // A null list is marked with a count of -1 so read can tell it from an empty list, which
      // writes 0 and no elements.
      if (balanceTopUpGroupChannel$$1.mBankList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(balanceTopUpGroupChannel$$1.mBankList.size());
        for (kudo.mobile.app.wallet.entity.BankChannel bankChannel : balanceTopUpGroupChannel$$1.mBankList) {
          BankChannel$$Parcelable.write(bankChannel, parcel$$1, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel getParcel() {
    return balanceTopUpGroupChannel$$0;
  }

  /**
   * Each createFromParcel starts a new IdentityCollection, so shared instances are matched only
   * within one parcel read.
   */
  public static final Parcelable.Creator<BalanceTopUpGroupChannel$$Parcelable> CREATOR = new Parcelable.Creator<BalanceTopUpGroupChannel$$Parcelable>() {
    @Override public BalanceTopUpGroupChannel$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new BalanceTopUpGroupChannel$$Parcelable(BalanceTopUpGroupChannel$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override public BalanceTopUpGroupChannel$$Parcelable[] newArray(int size) {
      return new BalanceTopUpGroupChannel$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel) identityMap$$1.get(identity$$1);
      }
    } else {
      int identity$$2 = identityMap$$1.reserve();
      kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel balanceTopUpGroupChannel$$2 = new kudo.mobile.app.wallet.entity.BalanceTopUpGroupChannel();
      // The new object is registered under a freshly reserved key before the nested reads run, and
      // under the key read from the parcel only after every field is filled.
      identityMap$$1.put(identity$$2, balanceTopUpGroupChannel$$2);
      balanceTopUpGroupChannel$$2.mManual = parcel$$2.readInt()==1;
      balanceTopUpGroupChannel$$2.mTitle = parcel$$2.readString();
      balanceTopUpGroupChannel$$2.mSelected = parcel$$2.readInt()==1;
      balanceTopUpGroupChannel$$2.mNotifLimitSaldo = BalanceTopUpGroupChannel$NotifLimitSaldo$$Parcelable.read(parcel$$2, identityMap$$1);
      java.util.List<kudo.mobile.app.wallet.entity.BankChannel> list$$0;
      int count$$0 = parcel$$2.readInt();
      // Example: a count of -1 gives a null list, 0 gives an empty ArrayList, and 3 reads three
      // BankChannel entries in their written order.
      if (count$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<kudo.mobile.app.wallet.entity.BankChannel>(count$$0);
        for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
          list$$0.add(BankChannel$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      balanceTopUpGroupChannel$$2.mBankList = list$$0;
      identityMap$$1.put(identity$$1, balanceTopUpGroupChannel$$2);
      return balanceTopUpGroupChannel$$2;
    }
  }
}
