/*
 * Copies a wallet address into a Parcel and rebuilds it from one through Parceler's wrapper. After
 * the identity key it writes the street string, then hands the kelurahan, city, province and
 * district in turn to their own shipping wrappers, all sharing one IdentityCollection, and read
 * calls the matching readers in the same order. A region object reached twice in one pass is
 * written once and read back as a single instance.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.entity.shipping.KudoShippingCity$$Parcelable;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict$$Parcelable;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan$$Parcelable;
import kudo.mobile.app.entity.shipping.KudoShippingProvince$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WalletAddressEntity$$Parcelable implements Parcelable, ParcelWrapper<WalletAddressEntity> {
    private WalletAddressEntity walletAddressEntity;

    public WalletAddressEntity$$Parcelable(WalletAddressEntity entity) {
        walletAddressEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(walletAddressEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * The order street, kelurahan, city, province, district is the contract with read and differs
     * from the field order in the entity, so changing the order on only one side corrupts every
     * value after that point.
     */
    public static void write(WalletAddressEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            // Only the key is written for an address already sent in this pass.
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            parcel.writeString(entity.mStreet);
            KudoShippingKelurahan$$Parcelable.write(entity.mKelurahan, parcel, flags, identityMap);
            KudoShippingCity$$Parcelable.write(entity.mCity, parcel, flags, identityMap);
            KudoShippingProvince$$Parcelable.write(entity.mProvince, parcel, flags, identityMap);
            KudoShippingDistrict$$Parcelable.write(entity.mDistrict, parcel, flags, identityMap);
        }
    }

    @Override
    public WalletAddressEntity getParcel() {
        return walletAddressEntity;
    }

    public static WalletAddressEntity read(Parcel parcel, IdentityCollection identityMap) {
        WalletAddressEntity result;
        int identity = parcel.readInt();
        // A known key returns the instance already built, but a key whose slot is only reserved
        // stops the read with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (WalletAddressEntity) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            WalletAddressEntity entity = new WalletAddressEntity();
            // The address is registered before its nested regions are read, so a back-reference to
            // it among them resolves to this object.
            identityMap.put(reservation, entity);
            entity.mStreet = parcel.readString();
            entity.mKelurahan = KudoShippingKelurahan$$Parcelable.read(parcel, identityMap);
            entity.mCity = KudoShippingCity$$Parcelable.read(parcel, identityMap);
            entity.mProvince = KudoShippingProvince$$Parcelable.read(parcel, identityMap);
            entity.mDistrict = KudoShippingDistrict$$Parcelable.read(parcel, identityMap);
            // The address is also stored under the key read from the parcel for any later
            // references in the same read.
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
     * Each createFromParcel starts a fresh IdentityCollection for the address it rebuilds.
     */
    public static final Creator<WalletAddressEntity$$Parcelable> CREATOR = new Creator<WalletAddressEntity$$Parcelable>() {
        public WalletAddressEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new WalletAddressEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public WalletAddressEntity$$Parcelable[] newArray(int size) {
            return new WalletAddressEntity$$Parcelable[size];
        }
    };
}
