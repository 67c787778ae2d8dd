/*
 * Carries an EarningBankAccountEntity through an Android Parcel: an identity key, account and
 * cashout fields, then the bank list, with each BankEntity written by BankEntity$$Parcelable using
 * the same IdentityCollection. The write order differs from the entity's declaration order: the
 * minimum cashout double sits between account number and cashout info. read must keep write's
 * exact order. A second reference to the same instance in one pass becomes a bare key and reads
 * back as that instance.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EarningBankAccountEntity$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.EarningBankAccountEntity> {

    private kudo.mobile.app.wallet.entity.EarningBankAccountEntity earningBankAccountEntity;

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<EarningBankAccountEntity$$Parcelable> CREATOR = new Creator<EarningBankAccountEntity$$Parcelable>() {
        @Override
        public EarningBankAccountEntity$$Parcelable createFromParcel(Parcel in) {
            return new EarningBankAccountEntity$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public EarningBankAccountEntity$$Parcelable[] newArray(int size) {
            return new EarningBankAccountEntity$$Parcelable[size];
        }
    };

    public EarningBankAccountEntity$$Parcelable(kudo.mobile.app.wallet.entity.EarningBankAccountEntity earningBankAccountEntity) {
        this.earningBankAccountEntity = earningBankAccountEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per top-level write keeps keys local to this parcel.
        write(earningBankAccountEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.wallet.entity.EarningBankAccountEntity earningBankAccountEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(earningBankAccountEntity);
        // A result of -1 from getKey means the object is not yet written; any other value reuses
        // the earlier record by key.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(earningBankAccountEntity));
            parcel.writeString(earningBankAccountEntity.mAccountName);
            parcel.writeString(earningBankAccountEntity.mAccountNumber);
            // The minimum cashout goes out as a raw double, third in order. Swapping it with a
            // string here without changing read would misalign every later field.
            parcel.writeDouble(earningBankAccountEntity.mMinimumCashout);
            parcel.writeString(earningBankAccountEntity.mInfoCashout);
            parcel.writeString(earningBankAccountEntity.mSelectedBank);
            // A null list becomes -1, so read gives null back. Otherwise the size comes before the
            // elements, for example 3 and then three bank records.
            if (earningBankAccountEntity.mBankEntities == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(earningBankAccountEntity.mBankEntities.size());
                for (kudo.mobile.app.wallet.entity.BankEntity bankEntity : earningBankAccountEntity.mBankEntities) {
                    BankEntity$$Parcelable.write(bankEntity, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public kudo.mobile.app.wallet.entity.EarningBankAccountEntity getParcel() {
        return earningBankAccountEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static kudo.mobile.app.wallet.entity.EarningBankAccountEntity read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A known key returns the instance already built in this parcel; a key that is only
        // reserved throws ParcelerRuntimeException.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.wallet.entity.EarningBankAccountEntity) identityMap.get(key);
        }
        // The new object is registered under a reserved key before the nested BankEntity reads
        // run, and is stored under the parcel key once it is complete.
        int reservedKey = identityMap.reserve();
        kudo.mobile.app.wallet.entity.EarningBankAccountEntity earningBankAccountEntity = new kudo.mobile.app.wallet.entity.EarningBankAccountEntity();
        identityMap.put(reservedKey, earningBankAccountEntity);
        earningBankAccountEntity.mAccountName = parcel.readString();
        earningBankAccountEntity.mAccountNumber = parcel.readString();
        earningBankAccountEntity.mMinimumCashout = parcel.readDouble();
        earningBankAccountEntity.mInfoCashout = parcel.readString();
        earningBankAccountEntity.mSelectedBank = parcel.readString();
        List<kudo.mobile.app.wallet.entity.BankEntity> list;
        int size = parcel.readInt();
        // A negative size maps back to null, and size 0 yields an empty ArrayList, so null and
        // empty stay distinct across the parcel.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                kudo.mobile.app.wallet.entity.BankEntity bankEntity = BankEntity$$Parcelable.read(parcel, identityMap);
                list.add(bankEntity);
            }
        }
        earningBankAccountEntity.mBankEntities = list;
        identityMap.put(key, earningBankAccountEntity);
        return earningBankAccountEntity;
    }
}
