/*
 * Parcels a BankAccountEntity: write emits an identity key, then the account name, account number,
 * minimum cashout, cashout info and selected bank, then the bank list as a count followed by each
 * BankEntity written through BankEntity$$Parcelable. read consumes the same values in the same
 * order, which differs from the field order in BankAccountEntity, so the two methods must change
 * together. One IdentityCollection is passed to every nested call, letting a BankEntity that
 * appears more than once be stored once and come back as one shared instance.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankAccountEntity$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.BankAccountEntity> {

  private kudo.mobile.app.wallet.entity.BankAccountEntity bankAccountEntity$$0;

  public BankAccountEntity$$Parcelable(kudo.mobile.app.wallet.entity.BankAccountEntity bankAccountEntity$$0) {
    this.bankAccountEntity$$0 = bankAccountEntity$$0;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    BankAccountEntity$$Parcelable.write(bankAccountEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.BankAccountEntity bankAccountEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(bankAccountEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(bankAccountEntity$$1));
      parcel$$1.writeString(bankAccountEntity$$1.mAccountName);
      parcel$$1.writeString(bankAccountEntity$$1.mAccountNumber);
      // The minimum cashout goes out as a double between the two string groups; read takes it in
      // the same slot, so reordering only one side would misread strings as a double.
      parcel$$1.writeDouble(bankAccountEntity$$1.mMinimumCashout);
      parcel$$1.writeString(bankAccountEntity$$1.mInfoCashout);
      parcel$$1.writeString(bankAccountEntity$$1.mSelectedBank);
      // -1 marks a null list; an empty list writes 0 and is rebuilt as an empty ArrayList, keeping
      // null and empty apart.
      if (bankAccountEntity$$1.mBankEntities == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(bankAccountEntity$$1.mBankEntities.size());
        for (kudo.mobile.app.wallet.entity.BankEntity bankEntity : bankAccountEntity$$1.mBankEntities) {
          BankEntity$$Parcelable.write(bankEntity, parcel$$1, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.BankAccountEntity getParcel() {
    return bankAccountEntity$$0;
  }

  public static final Parcelable.Creator<BankAccountEntity$$Parcelable> CREATOR = new Parcelable.Creator<BankAccountEntity$$Parcelable>() {
    @Override public BankAccountEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new BankAccountEntity$$Parcelable(BankAccountEntity$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override public BankAccountEntity$$Parcelable[] newArray(int size) {
      return new BankAccountEntity$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.BankAccountEntity read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.wallet.entity.BankAccountEntity) identityMap$$1.get(identity$$1);
      }
    } else {
      int identity$$2 = identityMap$$1.reserve();
      kudo.mobile.app.wallet.entity.BankAccountEntity bankAccountEntity$$2 = new kudo.mobile.app.wallet.entity.BankAccountEntity();
      // The object is stored under a reserved key while its fields and bank entries are read, and
      // under the parcel's own key only once the list is set.
      identityMap$$1.put(identity$$2, bankAccountEntity$$2);
      bankAccountEntity$$2.mAccountName = parcel$$2.readString();
      bankAccountEntity$$2.mAccountNumber = parcel$$2.readString();
      bankAccountEntity$$2.mMinimumCashout = parcel$$2.readDouble();
      bankAccountEntity$$2.mInfoCashout = parcel$$2.readString();
      bankAccountEntity$$2.mSelectedBank = parcel$$2.readString();
      java.util.List<kudo.mobile.app.wallet.entity.BankEntity> list$$0;
      int count$$0 = parcel$$2.readInt();
      if (count$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<kudo.mobile.app.wallet.entity.BankEntity>(count$$0);
        // Example: a count of 2 reads two BankEntity values; if the second carries the first's
        // key, the list holds the same object twice.
        for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
          list$$0.add(BankEntity$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      bankAccountEntity$$2.mBankEntities = list$$0;
      identityMap$$1.put(identity$$1, bankAccountEntity$$2);
      return bankAccountEntity$$2;
    }
  }
}
