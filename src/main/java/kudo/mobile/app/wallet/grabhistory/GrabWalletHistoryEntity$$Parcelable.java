/*
 * Copies a wallet history entity into an Android Parcel and rebuilds it from one through
 * Parceler's wrapper. write emits an identity key, the two last ids, the message id, a list size
 * and then each transaction through the transaction wrapper, and read takes them back in that same
 * order. One IdentityCollection is shared by the whole tree in a single pass, so an object met
 * twice is written in full once and after that only as its key.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabWalletHistoryEntity$$Parcelable implements Parcelable, ParcelWrapper<GrabWalletHistoryEntity> {
    private GrabWalletHistoryEntity grabWalletHistoryEntity;

    public GrabWalletHistoryEntity$$Parcelable(GrabWalletHistoryEntity entity) {
        grabWalletHistoryEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write means keys only mean something
        // inside this one parcel, and createFromParcel likewise starts read with a fresh one.
        write(grabWalletHistoryEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * Parcel values carry no names, so the order here must match read exactly, and a new field has
     * to go in at the same position on both sides.
     */
    public static void write(GrabWalletHistoryEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            // Already written in this pass, so only its key goes out, and read hands back the
            // instance it already built for that key.
            parcel.writeInt(identity);
        } else {
            // put assigns the next key, and it is written first so that read can register the new
            // instance under it.
            parcel.writeInt(identityMap.put(entity));
            parcel.writeInt(entity.mLastEscrowId);
            parcel.writeInt(entity.mLastCashId);
            parcel.writeString(entity.mMsgId);
            // A null list is written as -1 so that read can tell it apart from an empty list,
            // which is written as 0 and comes back as an empty ArrayList; two transactions write 2
            // followed by two transaction records.
            if (entity.mTransactionList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.mTransactionList.size());
                for (GrabWalletTransactionEntity transaction : entity.mTransactionList) {
                    GrabWalletTransactionEntity$$Parcelable.write(transaction, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public GrabWalletHistoryEntity getParcel() {
        return grabWalletHistoryEntity;
    }

    public static GrabWalletHistoryEntity read(Parcel parcel, IdentityCollection identityMap) {
        GrabWalletHistoryEntity result;
        int identity = parcel.readInt();
        // A key seen before in this read returns the shared instance, but a key that maps to a
        // slot only reserved so far stops deserialization with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (GrabWalletHistoryEntity) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            ArrayList<GrabWalletTransactionEntity> transactionList = null;
            GrabWalletHistoryEntity entity = new GrabWalletHistoryEntity();
            // The instance is registered before its fields are read, so a nested record that
            // refers back to it resolves to this same object.
            identityMap.put(reservation, entity);
            entity.mLastEscrowId = parcel.readInt();
            entity.mLastCashId = parcel.readInt();
            entity.mMsgId = parcel.readString();
            int size = parcel.readInt();
            if (size >= 0) {
                // Whatever List type was written, the rebuilt list is always an ArrayList sized to
                // the count that was read.
                transactionList = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    transactionList.add(GrabWalletTransactionEntity$$Parcelable.read(parcel, identityMap));
                }
            }
            entity.mTransactionList = transactionList;
            // The instance is also stored under the key read from the parcel, so later references
            // to that key return it.
            identityMap.put(identity, entity);
            result = entity;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GrabWalletHistoryEntity$$Parcelable> CREATOR = new Creator<GrabWalletHistoryEntity$$Parcelable>() {
        public GrabWalletHistoryEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new GrabWalletHistoryEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GrabWalletHistoryEntity$$Parcelable[] newArray(int size) {
            return new GrabWalletHistoryEntity$$Parcelable[size];
        }
    };
}
