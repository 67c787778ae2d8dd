/*
 * Copies a wallet bank entity into a Parcel and rebuilds it from one through Parceler's wrapper.
 * write emits an identity key, the bank code and then the bank name, and read takes back the key
 * and the two strings in that order.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WalletBankEntity$$Parcelable implements Parcelable, ParcelWrapper<WalletBankEntity> {
    private WalletBankEntity walletBankEntity;

    public WalletBankEntity$$Parcelable(WalletBankEntity entity) {
        walletBankEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(walletBankEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * The two strings have no labels in the parcel, so swapping them here without changing read
     * would swap the code and the name.
     */
    public static void write(WalletBankEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        // Only the key is written for a bank already sent in this pass through the same
        // IdentityCollection.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            parcel.writeString(entity.mBankCode);
            parcel.writeString(entity.mBankName);
        }
    }

    @Override
    public WalletBankEntity getParcel() {
        return walletBankEntity;
    }

    public static WalletBankEntity read(Parcel parcel, IdentityCollection identityMap) {
        WalletBankEntity result;
        int identity = parcel.readInt();
        // A known key returns the instance already built, while a key whose slot is only reserved
        // ends the read with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (WalletBankEntity) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            WalletBankEntity entity = new WalletBankEntity();
            // The instance is registered before its fields are read and stored under the parcel's
            // key afterwards.
            identityMap.put(reservation, entity);
            entity.mBankCode = parcel.readString();
            entity.mBankName = parcel.readString();
            identityMap.put(identity, entity);
            result = entity;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel starts a fresh IdentityCollection, so keys never carry over between
     * parcels.
     */
    public static final Creator<WalletBankEntity$$Parcelable> CREATOR = new Creator<WalletBankEntity$$Parcelable>() {
        public WalletBankEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new WalletBankEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public WalletBankEntity$$Parcelable[] newArray(int size) {
            return new WalletBankEntity$$Parcelable[size];
        }
    };
}
