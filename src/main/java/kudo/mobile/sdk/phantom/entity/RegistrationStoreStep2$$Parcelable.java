/*
 * Lets a RegistrationStoreStep2 cross an Android Parcel as a wrapper that writes and reads four
 * fields in a fixed order: store photo, store id, owner id, step. An IdentityCollection assigns
 * each object an int index that is written before its fields. A second occurrence of the same
 * instance becomes a bare index on write and resolves to the earlier object on read. CREATOR
 * builds the wrapper around the object that read returns, and getParcel unwraps it.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationStoreStep2$$Parcelable implements Parcelable, ParcelWrapper<RegistrationStoreStep2> {
    private RegistrationStoreStep2 registrationStoreStep2;

    public RegistrationStoreStep2$$Parcelable(RegistrationStoreStep2 parcelable) {
        registrationStoreStep2 = parcelable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Identity sharing is scoped to this single call because each call gets its own
        // collection.
        write(registrationStoreStep2, dest, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2 object, Parcel _dest, int flags, IdentityCollection _identityMap) {
        // -1 means the object is new to this pass. Any other key is written alone as a
        // back-reference and the method returns.
        int mapIndex = _identityMap.getKey(object);

        if(mapIndex != -1) {
            _dest.writeInt(mapIndex);
            return;
        }

        // The index returned by put precedes the fields, and read relies on finding it first.
        _dest.writeInt(_identityMap.put(object));
        // Write order and types must mirror read line for line. Reordering the two longs here
        // would swap store id and owner id without any error.
        _dest.writeString(object.mStorePhoto);
        _dest.writeLong(object.mStoreId);
        _dest.writeLong(object.mStoreOwnerId);
        _dest.writeInt(object.mRegistrationStep);

    }

    @Override
    public kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2 getParcel() {
        return registrationStoreStep2;
    }

    public static final Creator<RegistrationStoreStep2$$Parcelable> CREATOR
        = new Creator<RegistrationStoreStep2$$Parcelable>() {

        @Override
        public final RegistrationStoreStep2$$Parcelable createFromParcel(Parcel source) {
            // A fresh collection per parcel keeps read indexes aligned with the ones writeToParcel
            // produced.
            return new RegistrationStoreStep2$$Parcelable(RegistrationStoreStep2$$Parcelable.read(source, new IdentityCollection()));
        }

        @Override
        public final RegistrationStoreStep2$$Parcelable[] newArray(int size) {
            return new RegistrationStoreStep2$$Parcelable[size];
        }
    };

    public static kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2 read(Parcel _parcel, IdentityCollection _identityMap) {

        kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2 object;
        int mapIndex = _parcel.readInt();

        // An index already present returns the stored instance. A slot that is only reserved
        // signals a cycle through an unfinished object, and reading aborts with
        // ParcelerRuntimeException.
        if(_identityMap.containsKey(mapIndex)) {
            if(_identityMap.isReserved(mapIndex)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    + "Parcelable and deseralization cannot continue.  This error is most "
                    + "likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2) _identityMap.get(mapIndex);
        }

        // Reserving and then filling the slot before reading fields makes this instance visible to
        // any nested reference.
        int index = _identityMap.reserve();
        object = new kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2();
        _identityMap.put(index, object);

        object.mStorePhoto = _parcel.readString();
        object.mStoreId = _parcel.readLong();
        object.mStoreOwnerId = _parcel.readLong();
        object.mRegistrationStep = _parcel.readInt();

        // Keys the object under the index read from the parcel, matching the index the writer
        // assigned.
        _identityMap.put(mapIndex, object);
        return object;
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are included.
        return 0;
    }
}
