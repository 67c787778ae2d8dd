/*
 * Copies a wallet transaction into a Parcel and rebuilds it from one through Parceler's wrapper.
 * After the identity key it writes the amount, then the nested status through the status wrapper,
 * then the payment method, transaction id, refunded amount, date and name, and read takes them
 * back in the same order. The history wrapper passes its IdentityCollection down to this class and
 * this class passes it on to the status wrapper, so shared objects keep one identity across the
 * whole tree.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabWalletTransactionEntity$$Parcelable implements Parcelable, ParcelWrapper<GrabWalletTransactionEntity> {
    private GrabWalletTransactionEntity grabWalletTransactionEntity;

    public GrabWalletTransactionEntity$$Parcelable(GrabWalletTransactionEntity entity) {
        grabWalletTransactionEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(grabWalletTransactionEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(GrabWalletTransactionEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            // The amount goes out as a float and the refunded amount as a double, so read has to
            // use the matching readFloat and readDouble or every later value shifts.
            parcel.writeFloat(entity.mAmount);
            // The status record is written inline at this point, so read must call the status
            // reader right after it reads the amount.
            GrabWalletHistoryStatusEntity$$Parcelable.write(entity.mStatus, parcel, flags, identityMap);
            parcel.writeString(entity.mPaymentMethod);
            parcel.writeString(entity.mTransactionId);
            parcel.writeDouble(entity.mRefundedAmount);
            // The date goes through Java serialization, and because readSerializable returns
            // Object, the read side casts the result back to Date.
            parcel.writeSerializable(entity.mDate);
            parcel.writeString(entity.mName);
        }
    }

    @Override
    public GrabWalletTransactionEntity getParcel() {
        return grabWalletTransactionEntity;
    }

    public static GrabWalletTransactionEntity read(Parcel parcel, IdentityCollection identityMap) {
        GrabWalletTransactionEntity result;
        int identity = parcel.readInt();
        // A known key returns the shared instance, but a key whose slot is only reserved stops the
        // read with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (GrabWalletTransactionEntity) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            GrabWalletTransactionEntity entity = new GrabWalletTransactionEntity();
            // The instance is registered before its fields are read, so any nested back-reference
            // to it resolves to this object.
            identityMap.put(reservation, entity);
            entity.mAmount = parcel.readFloat();
            entity.mStatus = GrabWalletHistoryStatusEntity$$Parcelable.read(parcel, identityMap);
            entity.mPaymentMethod = parcel.readString();
            entity.mTransactionId = parcel.readString();
            entity.mRefundedAmount = parcel.readDouble();
            entity.mDate = (Date) parcel.readSerializable();
            entity.mName = parcel.readString();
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
     * createFromParcel reads with a fresh IdentityCollection and wraps the result again.
     */
    public static final Creator<GrabWalletTransactionEntity$$Parcelable> CREATOR = new Creator<GrabWalletTransactionEntity$$Parcelable>() {
        public GrabWalletTransactionEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new GrabWalletTransactionEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GrabWalletTransactionEntity$$Parcelable[] newArray(int size) {
            return new GrabWalletTransactionEntity$$Parcelable[size];
        }
    };
}
