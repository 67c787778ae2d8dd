/*
 * Moves a BaseTopUpDetailEntity through an Android Parcel as an identity key, then the int UI
 * type, then the limit notice string. read mirrors that order and uses an IdentityCollection, so
 * an instance written twice in one pass comes back as one shared object. The CREATOR and
 * writeToParcel each start a fresh map, so keys have meaning only within a single parcel pass.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")

public class BaseTopUpDetailEntity$$Parcelable
        implements Parcelable, ParcelWrapper<BaseTopUpDetailEntity> {


    private BaseTopUpDetailEntity baseTopUpDetailEntity;

    public static final Parcelable.Creator<BaseTopUpDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<BaseTopUpDetailEntity$$Parcelable>() {
        @Override
        public final BaseTopUpDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BaseTopUpDetailEntity$$Parcelable(BaseTopUpDetailEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final BaseTopUpDetailEntity$$Parcelable[] newArray(int size) {
            return new BaseTopUpDetailEntity$$Parcelable[size];
        }
    };

    public BaseTopUpDetailEntity$$Parcelable(BaseTopUpDetailEntity entity) {
        baseTopUpDetailEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(baseTopUpDetailEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(BaseTopUpDetailEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(entity));
        // The int goes before the string; read depends on this order, and changing either side
        // alone would misread the parcel.
        parcel.writeInt(entity.mUiType);
        parcel.writeString(entity.mNotifLimitSaldo);
    }

    @Override
    public BaseTopUpDetailEntity getParcel() {
        return baseTopUpDetailEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static BaseTopUpDetailEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Only a key that is still reserved and not yet filled raises this; a filled key
                // returns the earlier object below.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BaseTopUpDetailEntity) identityMap.get(identity);
        }
        // The object is registered before its fields are read, which matches the writer, which
        // registered the instance before writing its fields.
        int reservation = identityMap.reserve();
        BaseTopUpDetailEntity topUpDetailEntity = new BaseTopUpDetailEntity();
        identityMap.put(reservation, topUpDetailEntity);
        topUpDetailEntity.mUiType = parcel.readInt();
        topUpDetailEntity.mNotifLimitSaldo = parcel.readString();
        identityMap.put(identity, topUpDetailEntity);
        return topUpDetailEntity;
    }
}
