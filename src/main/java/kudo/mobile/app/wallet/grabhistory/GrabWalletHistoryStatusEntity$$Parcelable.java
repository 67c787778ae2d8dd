/*
 * Copies a transaction status entity into a Parcel and rebuilds it from one through Parceler's
 * wrapper. write emits an identity key and then the text colour, status id, status name and
 * background colour, and read takes them back in that exact order. The transaction wrapper calls
 * these static methods with its own IdentityCollection, so a status object shared by several
 * transactions travels only once.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabWalletHistoryStatusEntity$$Parcelable implements Parcelable, ParcelWrapper<GrabWalletHistoryStatusEntity> {
    private GrabWalletHistoryStatusEntity grabWalletHistoryStatusEntity;

    public GrabWalletHistoryStatusEntity$$Parcelable(GrabWalletHistoryStatusEntity entity) {
        grabWalletHistoryStatusEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(grabWalletHistoryStatusEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * The order text colour, id, name, background colour is the contract with read, and swapping
     * two string writes would swap those values on the read side without any error.
     */
    public static void write(GrabWalletHistoryStatusEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            // Only the key is written for a status already sent in this pass, for example the
            // second of two transactions that point at the same status object.
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            parcel.writeString(entity.mTextColour);
            parcel.writeInt(entity.mStatusId);
            parcel.writeString(entity.mStatusName);
            parcel.writeString(entity.mBackgroundColor);
        }
    }

    @Override
    public GrabWalletHistoryStatusEntity getParcel() {
        return grabWalletHistoryStatusEntity;
    }

    public static GrabWalletHistoryStatusEntity read(Parcel parcel, IdentityCollection identityMap) {
        GrabWalletHistoryStatusEntity result;
        int identity = parcel.readInt();
        // A known key returns the instance already built, but a key whose slot is only reserved
        // ends the read with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (GrabWalletHistoryStatusEntity) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            GrabWalletHistoryStatusEntity entity = new GrabWalletHistoryStatusEntity();
            // The instance is registered under its reservation before any field is read, and it is
            // stored under the key from the parcel once the fields are filled.
            identityMap.put(reservation, entity);
            entity.mTextColour = parcel.readString();
            entity.mStatusId = parcel.readInt();
            entity.mStatusName = parcel.readString();
            entity.mBackgroundColor = parcel.readString();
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
     * Each createFromParcel starts a fresh IdentityCollection, so keys from one parcel never
     * resolve against another.
     */
    public static final Creator<GrabWalletHistoryStatusEntity$$Parcelable> CREATOR = new Creator<GrabWalletHistoryStatusEntity$$Parcelable>() {
        public GrabWalletHistoryStatusEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new GrabWalletHistoryStatusEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GrabWalletHistoryStatusEntity$$Parcelable[] newArray(int size) {
            return new GrabWalletHistoryStatusEntity$$Parcelable[size];
        }
    };
}
