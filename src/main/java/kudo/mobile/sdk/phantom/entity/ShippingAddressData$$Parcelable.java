/*
 * Carries a ShippingAddressData through a Parcel. A new IdentityCollection is started per
 * top-level write or read. The first write of an instance records an identity followed by ten
 * values in fixed order, and the boolean goes in as an int. A repeated instance under the same
 * collection is written as its identity only. read mirrors that order to rebuild the object
 * through the no-argument constructor, and it rejects an identity whose object is still being
 * built.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShippingAddressData$$Parcelable implements Parcelable, ParcelWrapper<ShippingAddressData> {

    /**
     * The wrapped instance, either the one being written or the one restored by CREATOR.
     */
    private ShippingAddressData shippingAddressData;

    public ShippingAddressData$$Parcelable(ShippingAddressData wrapped) {
        shippingAddressData = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Identities are scoped to this one call because the collection is created here.
        write(shippingAddressData, parcel, flags, new IdentityCollection());
    }

    public static void write(ShippingAddressData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an instance not yet written with this collection.
        int identity = identityMap.getKey(data);
        if (identity != -1) {
            // Only the identity is written for a repeat, and read resolves it to the instance
            // already built.
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(data));
            // Field order must match read exactly: int, string, int, string, boolean-as-int, two
            // strings, three ints.
            parcel.writeInt(data.mSelectedSubDistrict);
            parcel.writeString(data.mLatitude);
            parcel.writeInt(data.mSelectedProvince);
            parcel.writeString(data.mAddressLocation);
            // Parcel has no boolean write here, so true is sent as 1 and false as 0.
            parcel.writeInt(data.mFromPostCode ? 1 : 0);
            parcel.writeString(data.mLongitude);
            parcel.writeString(data.mAddress);
            parcel.writeInt(data.mSelectedDistrict);
            parcel.writeInt(data.mSelectedCity);
            parcel.writeInt(data.mZipCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ShippingAddressData getParcel() {
        return shippingAddressData;
    }

    public static final Parcelable.Creator<ShippingAddressData$$Parcelable> CREATOR = new Parcelable.Creator<ShippingAddressData$$Parcelable>() {
        @Override
        public ShippingAddressData$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection means the leading identity is unknown, so a new object is always
            // built at the top level.
            return new ShippingAddressData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ShippingAddressData$$Parcelable[] newArray(int size) {
            return new ShippingAddressData$$Parcelable[size];
        }
    };

    public static ShippingAddressData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Still reserved means this object's own fields are being read when it is met again,
            // so the read fails with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShippingAddressData) identityMap.get(identity);
        } else {
            // reserve a slot first so that a loop back to this instance is detected while reading
            int reservation = identityMap.reserve();
            ShippingAddressData data = new ShippingAddressData();
            // The new instance takes the reserved slot before any field is read.
            identityMap.put(reservation, data);
            data.mSelectedSubDistrict = parcel.readInt();
            data.mLatitude = parcel.readString();
            data.mSelectedProvince = parcel.readInt();
            data.mAddressLocation = parcel.readString();
            // Only 1 maps to true; 0 or any other int read here becomes false.
            data.mFromPostCode = parcel.readInt() == 1;
            data.mLongitude = parcel.readString();
            data.mAddress = parcel.readString();
            data.mSelectedDistrict = parcel.readInt();
            data.mSelectedCity = parcel.readInt();
            data.mZipCode = parcel.readInt();
            // The identity taken from the parcel now maps to the finished object for any later
            // repeat.
            identityMap.put(identity, data);
            return data;
        }
    }

}
