/*
 * Writes a ShippingDetails into an Android Parcel and rebuilds it, so the object can go wherever
 * Android expects a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and pass it to the static write and read methods. Those methods share the collection with
 * ShippingHistory's matching pair, so an instance met twice is written once and comes back as one
 * shared object. read must consume values in exactly the order write produces them, field by
 * field.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShippingDetails$$Parcelable
        implements Parcelable, ParcelWrapper<ShippingDetails> {
    /**
     * The wrapped instance; getParcel hands it back after unparceling.
     */
    private ShippingDetails shippingDetails;
    /**
     * Android calls createFromParcel to rebuild the wrapper; each call starts an empty identity
     * map, so sharing is tracked only within one parcel.
     */
    public static final Parcelable.Creator<ShippingDetails$$Parcelable> CREATOR
            = new Parcelable.Creator<ShippingDetails$$Parcelable>() {
        @Override
        public ShippingDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new ShippingDetails$$Parcelable(ShippingDetails$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public ShippingDetails$$Parcelable[] newArray(int size) {
            return new ShippingDetails$$Parcelable[size];
        }
    };

    public ShippingDetails$$Parcelable(ShippingDetails details){
        shippingDetails = details;
    }

    @Override
    public void writeToParcel(final Parcel parcel, int flags) {
        write(shippingDetails, parcel, flags,
                new IdentityCollection());
    }

    public static void write(final ShippingDetails details,final Parcel parcel,
            int flags,final IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in the map. Any other value means the object was
        // already written to this parcel, so only its key is written, and read looks the object up
        // instead of reading fields.
        int identity = identityMap.getKey(details);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key is written first; read reads it before deciding whether field values
            // follow.
            int key = identityMap.put(details);

            parcel.writeInt(key);

            // The order of these writes is the wire format. Adding, removing or reordering a line
            // needs the same change in read, or every later value is misread.
            parcel.writeInt(details.mShippingType);
            parcel.writeString(details.mCourier);
            parcel.writeString(details.mOrderItemNoResi);
            parcel.writeString(details.mShippingDetail);
            parcel.writeFloat(details.mShippingCost);
            parcel.writeFloat(details.mWeight);
            parcel.writeString(details.mInsurenceCost);
            // A null list is written as length -1, distinct from an empty list written as 0, so
            // read can restore null rather than an empty list.
            if (details.mShippingHistory == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(details.mShippingHistory.size());
                for (ShippingHistory history : details.mShippingHistory) {
                    ShippingHistory$$Parcelable.write(history, parcel, flags, identityMap);
                }
            }
            parcel.writeFloat(details.mShippingCostVendor);
            // Booleans are written as the ints 1 or 0.
            parcel.writeInt(details.mSave ? 1 : 0);
            parcel.writeString(details.mShippingStatus);
            parcel.writeInt(details.mProvinceId);
            parcel.writeInt(details.mKelurahanId);
            parcel.writeInt(details.mCityId);
            parcel.writeString(details.mDistrict);
            parcel.writeString(details.mEmail);
            parcel.writeInt(details.mOwnership ? 1 : 0);
            parcel.writeString(details.mKelurahan);
            parcel.writeInt(details.mAddressId);
            parcel.writeString(details.mAddress);
            parcel.writeString(details.mCity);
            parcel.writeString(details.mPostcode);
            parcel.writeInt(details.mDistrictId);
            parcel.writeString(details.mPhoneNumber);
            parcel.writeString(details.mRecipientName);
            parcel.writeString(details.mProvince);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ShippingDetails getParcel() {
        return shippingDetails;
    }

    /**
     * Reads the identity key first; a key already mapped returns the earlier instance without
     * reading any fields, matching the branch write took.
     */
    public static ShippingDetails read(Parcel parcel,
            IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is still only reserved signals an instance loop, so reading stops with an
            // exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShippingDetails) identityMap.get(identity);
        }
        // The new instance is registered under a reserved slot before its fields are read; at the
        // end it is also stored under the key read from the parcel.
        int reservation = identityMap.reserve();

        ShippingDetails details;
        details = new ShippingDetails();
        identityMap.put(reservation, details);
        details.mShippingType = parcel.readInt();
        details.mCourier = parcel.readString();
        details.mOrderItemNoResi = parcel.readString();
        details.mShippingDetail = parcel.readString();
        details.mShippingCost = parcel.readFloat();
        details.mWeight = parcel.readFloat();
        details.mInsurenceCost = parcel.readString();
        // A negative count restores a null history; otherwise exactly that many entries are read,
        // e.g. 3 yields a list of three ShippingHistory objects.
        int historySize = parcel.readInt();
        List<ShippingHistory> history;
        if (historySize < 0) {
            history = null;
        } else {
            history = new ArrayList<ShippingHistory>(historySize);
            for (int i = 0; i < historySize; i++) {
                history.add(ShippingHistory$$Parcelable.read(parcel, identityMap));
            }
        }
        details.mShippingHistory = history;
        details.mShippingCostVendor = parcel.readFloat();
        // Any value other than 1 reads as false.
        details.mSave = parcel.readInt() == 1;
        details.mShippingStatus = parcel.readString();
        details.mProvinceId = parcel.readInt();
        details.mKelurahanId = parcel.readInt();
        details.mCityId = parcel.readInt();
        details.mDistrict = parcel.readString();
        details.mEmail = parcel.readString();
        details.mOwnership = parcel.readInt() == 1;
        details.mKelurahan = parcel.readString();
        details.mAddressId = parcel.readInt();
        details.mAddress = parcel.readString();
        details.mCity = parcel.readString();
        details.mPostcode = parcel.readString();
        details.mDistrictId = parcel.readInt();
        details.mPhoneNumber = parcel.readString();
        details.mRecipientName = parcel.readString();
        details.mProvince = parcel.readString();
        identityMap.put(identity, details);
        return details;
    }
}
