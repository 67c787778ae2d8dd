/*
 * Writes a BalanceTopUpGroup into an Android Parcel and rebuilds it field by field, in one fixed
 * order that write and read must share. write hands the nested NotifLimitSaldo and each Bank to
 * their own static write with the same IdentityCollection, so an object met twice is stored once
 * and afterwards only by its key. read passes its map on the same way, so a repeated key comes
 * back as the same instance.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BalanceTopUpGroup$$Parcelable implements Parcelable, ParcelWrapper<BalanceTopUpGroup> {

  public static final BalanceTopUpGroup$$Parcelable.Creator<BalanceTopUpGroup$$Parcelable> CREATOR
      = new BalanceTopUpGroup$$Parcelable.Creator<BalanceTopUpGroup$$Parcelable>() {
    public BalanceTopUpGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new BalanceTopUpGroup$$Parcelable(BalanceTopUpGroup$$Parcelable.read(parcel,
              new IdentityCollection()));
    }

    public BalanceTopUpGroup$$Parcelable[] newArray(int size) {
      return new BalanceTopUpGroup$$Parcelable[size];
    }
  };
  private BalanceTopUpGroup balanceTopUpGroup$$0;

  public BalanceTopUpGroup$$Parcelable(BalanceTopUpGroup balanceTopUpGroup) {
    this.balanceTopUpGroup$$0 = balanceTopUpGroup;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(balanceTopUpGroup$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(BalanceTopUpGroup balanceTopUpGroup, Parcel parcel, int flags,
                           IdentityCollection identityMap) {
    // getKey gives -1 for a group not yet written in this pass; any other value is the key it
    // received earlier.
    int identity = identityMap.getKey(balanceTopUpGroup);
    if (identity != -1) {
      // Already written: only its id is stored
      parcel.writeInt(identity);
    } else {
      // The key goes first so read can check it before any field. The order after it (manual,
      // title, selected, notice, banks) must match read exactly, or every later value is taken
      // from the wrong position.
      parcel.writeInt(identityMap.put(balanceTopUpGroup));
      // Booleans go out as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(balanceTopUpGroup.mManual ? 1 : 0);
      parcel.writeString(balanceTopUpGroup.mTitle);
      parcel.writeInt(balanceTopUpGroup.mSelected ? 1 : 0);
      BalanceTopUpGroup$NotifLimitSaldo$$Parcelable.write(balanceTopUpGroup.mNotifLimitSaldo,
          parcel, flags, identityMap);
      if (balanceTopUpGroup.mBankList == null) {
        // -1 marks a null list so read can tell it from an empty one: null writes -1 and reads
        // back as null, while an empty list writes 0 and reads back as an empty ArrayList.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(balanceTopUpGroup.mBankList.size());
        Iterator iterator = balanceTopUpGroup.mBankList.iterator();

        while (iterator.hasNext()) {
          Bank bank = (Bank) iterator.next();
          Bank$$Parcelable.write(bank, parcel, flags, identityMap);
        }

      }
    }
  }

  public BalanceTopUpGroup getParcel() {
    return this.balanceTopUpGroup$$0;
  }

  public static BalanceTopUpGroup read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A known key that is still marked reserved has no finished object behind it, so read throws
      // instead of returning one.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
                "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BalanceTopUpGroup) identityMap.get(identity);
      }
    } else {
      // The new group is registered before its fields are read, and nested reads share this map.
      int reservedId = identityMap.reserve();
      BalanceTopUpGroup balanceTopUpGroup;
      balanceTopUpGroup = new BalanceTopUpGroup();
      identityMap.put(reservedId, balanceTopUpGroup);
      balanceTopUpGroup.mManual = parcel.readInt() == 1;
      balanceTopUpGroup.mTitle = parcel.readString();
      balanceTopUpGroup.mSelected = parcel.readInt() == 1;
      balanceTopUpGroup.mNotifLimitSaldo =
          BalanceTopUpGroup$NotifLimitSaldo$$Parcelable.read(parcel, identityMap);
      // Example: two banks give a count of 2, followed by two Bank reads in the order they were
      // written.
      int count = parcel.readInt();
      ArrayList list;
      if (count < 0) {
        list = null;
      } else {
        list = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
          list.add(Bank$$Parcelable.read(parcel, identityMap));
        }
      }

      balanceTopUpGroup.mBankList = list;
      // Storing the group under the key read from the parcel makes later references to that key
      // return this same instance.
      identityMap.put(identity, balanceTopUpGroup);
      return balanceTopUpGroup;
    }
  }
}
