/*
 * Lets a BankEntity travel in an Android Parcel by writing an identity key and then its two
 * strings, and reading them back in the same order. An IdentityCollection records each instance
 * written in one pass, so the same instance written again becomes just its integer key and is
 * restored as the same object. The CREATOR starts a fresh map for each top-level read, as
 * writeToParcel does for each write.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")

public class BankEntity$$Parcelable
        implements Parcelable, ParcelWrapper<BankEntity> {


    private BankEntity bankEntity;

    public static final Parcelable.Creator<BankEntity$$Parcelable> CREATOR = new Parcelable.Creator<BankEntity$$Parcelable>() {
        @Override
        public final BankEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BankEntity$$Parcelable(BankEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final BankEntity$$Parcelable[] newArray(int size) {
            return new BankEntity$$Parcelable[size];
        }
    };

    public BankEntity$$Parcelable(BankEntity entity) {
        bankEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bankEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(BankEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not seen in this pass; any other value is sent alone
        // as a back-reference.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(entity));
        // Bank code goes before bank name; read must take them in this order, or the two strings
        // come back swapped.
        parcel.writeString(entity.mBankCode);
        parcel.writeString(entity.mBankName);
    }

    @Override
    public BankEntity getParcel() {
        return bankEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static BankEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BankEntity) identityMap.get(identity);
        }
        // The new object fills a reserved slot before its strings are read, and is then stored
        // under the key taken from the parcel so that later back-references find it.
        int reservation = identityMap.reserve();
        BankEntity entity = new BankEntity();
        identityMap.put(reservation, entity);
        entity.mBankCode = parcel.readString();
        entity.mBankName = parcel.readString();
        identityMap.put(identity, entity);
        return entity;
    }
}
