/*
 * Parceler wrapper that lets OvoFundHistoryEntity pass through Android Parcels. write and read
 * share an IdentityCollection, so an instance met twice in one parcel is written once and later
 * referred to by its identity int. read rebuilds one object per identity. Both methods must handle
 * the fields in the same order: mRefOvo, mRefKudo, mTotal, mTypeName, mTypeId, then mDate.
 */
package kudo.mobile.app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoFundHistoryEntity$$Parcelable
        implements Parcelable, ParcelWrapper<OvoFundHistoryEntity> {
    /**
     * The entity that writeToParcel writes and getParcel returns.
     */
    private OvoFundHistoryEntity ovoFundHistoryEntity;

    public static final Creator<OvoFundHistoryEntity$$Parcelable> CREATOR
            = new Creator<OvoFundHistoryEntity$$Parcelable>() {
        @Override
        public OvoFundHistoryEntity$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each top-level read keeps identities local to that
            // one parcel.
            return new OvoFundHistoryEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OvoFundHistoryEntity$$Parcelable[] newArray(int size) {
            return new OvoFundHistoryEntity$$Parcelable[size];
        }
    };


    public OvoFundHistoryEntity$$Parcelable(OvoFundHistoryEntity entity) {
        ovoFundHistoryEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write matches the fresh one used on the read
        // side.
        write(ovoFundHistoryEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(OvoFundHistoryEntity entity, Parcel parcel, int flags,
            IdentityCollection identityMap) {
        // getKey gives -1 for an entity not yet in the map, so the else branch writes the full
        // field set.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            // already written: only its identity goes into the parcel
            parcel.writeInt(identity);
        } else {
            // put assigns a new identity, which is written first so read can register the object
            // under the same key.
            parcel.writeInt(identityMap.put(entity));
            parcel.writeString(entity.mRefOvo);
            parcel.writeString(entity.mRefKudo);
            parcel.writeString(entity.mTotal);
            parcel.writeString(entity.mTypeName);
            parcel.writeInt(entity.mTypeId);
            // The Date goes through Java serialization; read must cast it back in this same
            // position.
            parcel.writeSerializable(entity.mDate);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OvoFundHistoryEntity getParcel() {
        return ovoFundHistoryEntity;
    }

    public static OvoFundHistoryEntity read(Parcel parcel, IdentityCollection identityMap) {
        OvoFundHistoryEntity entity;
        int identity = parcel.readInt();
        // A known identity means this entity was already read earlier in the parcel, so the same
        // instance is returned.
        if (identityMap.containsKey(identity)) {
            // An identity that is reserved but not yet filled means the object is still being
            // built, and read treats this as a loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OvoFundHistoryEntity) identityMap.get(identity);
        }
        // The reserved slot is filled with the new instance before its fields are read.
        int reservation = identityMap.reserve();
        entity = new OvoFundHistoryEntity();
        identityMap.put(reservation, entity);
        entity.mRefOvo = parcel.readString();
        entity.mRefKudo = parcel.readString();
        entity.mTotal = parcel.readString();
        entity.mTypeName = parcel.readString();
        entity.mTypeId = parcel.readInt();
        entity.mDate = (java.util.Date) parcel.readSerializable();
        // Registers the entity under the identity that was written, so later references in the
        // parcel resolve to this instance.
        identityMap.put(identity, entity);
        return entity;
    }
}
