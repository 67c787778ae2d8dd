/*
 * Serializes a CustomerInputData into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance already written in the same pass is sent as a key only.
 * writeToParcel and the CREATOR each start a fresh collection. write and read are static, so a
 * caller that holds a shared collection can nest this type inside a larger parcel. The six String
 * fields are accessed directly, and write and read must list them in the same order.
 */
package kudo.mobile.app.billpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomerInputData$$Parcelable implements Parcelable, ParcelWrapper<CustomerInputData> {
    /**
     * The wrapped instance, set once by the constructor and returned unchanged by getParcel.
     */
    private CustomerInputData customerInputData;

    public CustomerInputData$$Parcelable(CustomerInputData customerInputData) {
        this.customerInputData = customerInputData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.customerInputData, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an int identity, then the fields. If the collection already has a key for this
     * instance, only that key is written. Otherwise put assigns a new key, which is written first
     * and followed by the six strings, any of which may be null.
     */
    public static void write(CustomerInputData customerInputData, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(customerInputData);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(customerInputData));
        parcel.writeString(customerInputData.mValueCustomerId);
        parcel.writeString(customerInputData.mTitleAdditional);
        parcel.writeString(customerInputData.mTitleCustomerId);
        parcel.writeString(customerInputData.mValueAdditional);
        parcel.writeString(customerInputData.mTitlePhoneNumber);
        parcel.writeString(customerInputData.mValuePhoneNumber);
    }

    @Override
    public CustomerInputData getParcel() {
        return this.customerInputData;
    }

    public static CustomerInputData read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // If identityCollection.containsKey(identity) is true, no fields follow in the parcel, matching the
        // early return in write().
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CustomerInputData) identityCollection.get(identity);
        }
        // A slot is reserved and filled with the empty object before any field is read. After the
        // fields are read, the object is also stored under the parcel's identity, so later
        // key-only entries resolve to this same instance.
        int reservation = identityCollection.reserve();
        CustomerInputData customerInputData = new CustomerInputData();
        identityCollection.put(reservation, customerInputData);
        // The read order matches write exactly: value customer ID, title additional, title
        // customer ID, value additional, title phone, value phone. Swapping any two of them would
        // put strings into the wrong fields.
        customerInputData.mValueCustomerId = parcel.readString();
        customerInputData.mTitleAdditional = parcel.readString();
        customerInputData.mTitleCustomerId = parcel.readString();
        customerInputData.mValueAdditional = parcel.readString();
        customerInputData.mTitlePhoneNumber = parcel.readString();
        customerInputData.mValuePhoneNumber = parcel.readString();
        identityCollection.put(identity, customerInputData);
        return customerInputData;
    }

    public static final Creator<CustomerInputData$$Parcelable> CREATOR = new Creator<CustomerInputData$$Parcelable>() {
        @Override
        public final CustomerInputData$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomerInputData$$Parcelable(CustomerInputData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final CustomerInputData$$Parcelable[] newArray(int size) {
            return new CustomerInputData$$Parcelable[size];
        }
    };
}
