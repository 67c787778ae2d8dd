/*
 * Writes a Bank into a Parcel and rebuilds it, including its BankLink and its option list of
 * further Banks, which write and read handle by calling themselves. One IdentityCollection runs
 * through the whole tree, so a bank listed twice is stored once and then by key, and read returns
 * the same instance for it. Write and read must keep the same field order.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Bank$$Parcelable implements Parcelable, ParcelWrapper<Bank> {

  public static final Bank$$Parcelable.Creator<Bank$$Parcelable> CREATOR
      = new Bank$$Parcelable.Creator<Bank$$Parcelable>() {
    public Bank$$Parcelable createFromParcel(Parcel parcel) {
      return new Bank$$Parcelable(Bank$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Bank$$Parcelable[] newArray(int size) {
      return new Bank$$Parcelable[size];
    }
  };
  private Bank bank$$0;

  public Bank$$Parcelable(Bank bank) {
    this.bank$$0 = bank;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(bank$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Bank bank, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(bank);
    if (identity != -1) {
      // Already written: only its id is stored
      parcel.writeInt(identity);
    } else {
      // Order after the key: maintenance, description, bank id, image url, group id, link,
      // selected, options, name. read follows it exactly.
      parcel.writeInt(identityMap.put(bank));
      parcel.writeInt(bank.mBankMaintenance ? 1 : 0);
      parcel.writeString(bank.mBankDescription);
      parcel.writeInt(bank.mBankId);
      parcel.writeString(bank.mBankUrl);
      parcel.writeInt(bank.mBankGroupId);
      // The link shares this map, so two banks holding the same BankLink object write it only
      // once.
      BankLink$$Parcelable.write(bank.mBankLinkList, parcel, flags, identityMap);
      parcel.writeInt(bank.mSelected ? 1 : 0);
      // -1 stands for a null option list; a list of 3 writes 3, then each option through this same
      // method.
      if (bank.mOptionList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bank.mOptionList.size());
        Iterator iterator = bank.mOptionList.iterator();

        while (iterator.hasNext()) {
          Bank option = (Bank) iterator.next();
          write(option, parcel, flags, identityMap);
        }

      }
      // The name comes after the nested options, so read only reaches it once every option, and
      // each option's own options, has been read.
      parcel.writeString(bank.mBankName);
    }
  }

  public Bank getParcel() {
    return this.bank$$0;
  }

  public static Bank read(Parcel parcel, IdentityCollection identityMap) {
    Bank bank;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key still marked reserved has no finished bank behind it, so this throws instead of
      // returning one.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException(
                "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Bank) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      bank = new Bank();
      // Registered before any field is read, including the recursive option reads below.
      identityMap.put(reservedId, bank);
      bank.mBankMaintenance = parcel.readInt() == 1;
      bank.mBankDescription = parcel.readString();
      bank.mBankId = parcel.readInt();
      bank.mBankUrl = parcel.readString();
      bank.mBankGroupId = parcel.readInt();
      bank.mBankLinkList = BankLink$$Parcelable.read(parcel, identityMap);
      bank.mSelected = parcel.readInt() == 1;
      int count = parcel.readInt();
      ArrayList list;
      if (count < 0) {
        list = null;
      } else {
        list = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
          list.add(read(parcel, identityMap));
        }
      }

      bank.mOptionList = list;
      bank.mBankName = parcel.readString();
      // Also stored under the parcel's key, so later references to it resolve to this instance.
      identityMap.put(identity, bank);
    }
    return bank;
  }
}
