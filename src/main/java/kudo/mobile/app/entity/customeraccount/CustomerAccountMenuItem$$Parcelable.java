/*
 * Lets a CustomerAccountMenuItem travel through an Android Parcel by wrapping it as Parceler's
 * ParcelWrapper. write and read share an IdentityCollection so that each instance's fields are
 * written once and any repeat is written only as its id. On reading, an id is reserved before the
 * fields are filled so that a self-reference can be detected. The CREATOR rebuilds the wrapper
 * from a parcel, and getParcel hands back the wrapped item.
 */
package kudo.mobile.app.entity.customeraccount;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomerAccountMenuItem$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem> {

    private kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem customerAccountMenuItem;

    public CustomerAccountMenuItem$$Parcelable(kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem item) {
        customerAccountMenuItem = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so ids are shared only within
        // one writeToParcel call.
        write(customerAccountMenuItem, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem item, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an item not yet written in this pass; any other value means only
        // its id is written.
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            // already written, only reference it by id
            parcel.writeInt(identity);
        } else {
            // The id goes first so that read can tell a first occurrence from a back-reference;
            // the field order here, the int mResImage and then the string mDesc, must match read.
            int newIdentity = identityMap.put(item);
            parcel.writeInt(newIdentity);
            parcel.writeInt(item.mResImage);
            parcel.writeString(item.mDesc);
        }
    }

    @Override
    public kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem getParcel() {
        return customerAccountMenuItem;
    }

    public static final android.os.Parcelable.Creator<CustomerAccountMenuItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CustomerAccountMenuItem$$Parcelable>() {
        @Override
        public CustomerAccountMenuItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Uses a fresh IdentityCollection per parcel, mirroring writeToParcel, so the ids read
            // back match those written.
            return new CustomerAccountMenuItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CustomerAccountMenuItem$$Parcelable[] newArray(int size) {
            return new CustomerAccountMenuItem$$Parcelable[size];
        }
    };

    public static kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id either resolves to an item that is already built and is returned as is, or is
        // still reserved, which means an instance is being read inside its own construction, so
        // reading stops with ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem) identityMap.get(identity);
        } else {
            // reserve an id before reading the fields so nested references can be detected
            int reservation = identityMap.reserve();
            // Relies on CustomerAccountMenuItem's public no-argument constructor, and the item is
            // stored under the reservation before its fields are read.
            kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem item = new kudo.mobile.app.entity.customeraccount.CustomerAccountMenuItem();
            identityMap.put(reservation, item);
            item.mResImage = parcel.readInt();
            item.mDesc = parcel.readString();
            // Registered under the id read from the parcel, so later back-references with that id
            // return this same object.
            identityMap.put(identity, item);
            return item;
        }
    }
}
