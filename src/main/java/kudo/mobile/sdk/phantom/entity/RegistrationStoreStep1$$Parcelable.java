/*
 * Lets a RegistrationStoreStep1 travel through an Android Parcel by writing and reading its six
 * fields with Parceler's identity tracking. write and read must handle the same fields in the same
 * order and types: store name, license flag, id, business license, owner id, step. Before its
 * fields, each object is preceded by an int index from an IdentityCollection. An object already
 * written in the same pass is sent as that index alone, and read hands back the earlier instance
 * when it meets a known index. CREATOR rebuilds the wrapper from a Parcel, and getParcel returns
 * the wrapped object.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationStoreStep1$$Parcelable implements Parcelable, ParcelWrapper<RegistrationStoreStep1> {
    private RegistrationStoreStep1 registrationStoreStep1;

    public RegistrationStoreStep1$$Parcelable(RegistrationStoreStep1 parcelable) {
        registrationStoreStep1 = parcelable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new IdentityCollection per call means repeated-instance sharing only spans one
        // writeToParcel call.
        write(registrationStoreStep1, dest, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1 object, Parcel _dest, int flags, IdentityCollection _identityMap) {
        // getKey gives -1 for an object not yet seen in this pass. Any other value means the
        // object was already written, so only its index goes out and the fields are not written
        // twice.
        int mapIndex = _identityMap.getKey(object);

        if(mapIndex != -1) {
            _dest.writeInt(mapIndex);
            return;
        }

        // put registers the object and returns its index, which read later uses as the key for
        // this instance.
        _dest.writeInt(_identityMap.put(object));
        // A Parcel stores no field names, so this order must match read exactly. Swapping two
        // writes of the same type silently swaps the values; a type mismatch misreads every field
        // that follows.
        _dest.writeString(object.mStoreName);

        _dest.writeInt(object.mIsLicense);

        _dest.writeLong(object.mId);
        _dest.writeString(object.mBusinessLicense);
        _dest.writeLong(object.mStoreOwnerId);
        _dest.writeInt(object.mRegistrationStep);

    }

    @Override
    public kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1 getParcel() {
        return registrationStoreStep1;
    }

    public static final Creator<RegistrationStoreStep1$$Parcelable> CREATOR
        = new Creator<RegistrationStoreStep1$$Parcelable>() {

        @Override
        public final RegistrationStoreStep1$$Parcelable createFromParcel(Parcel source) {
            // Uses a fresh collection per parcel, matching writeToParcel, so indexes from
            // different parcels never mix.
            return new RegistrationStoreStep1$$Parcelable(RegistrationStoreStep1$$Parcelable.read(source, new IdentityCollection()));
        }

        @Override
        public final RegistrationStoreStep1$$Parcelable[] newArray(int size) {
            return new RegistrationStoreStep1$$Parcelable[size];
        }
    };

    public static kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1 read(Parcel _parcel, IdentityCollection _identityMap) {

        kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1 object;
        int mapIndex = _parcel.readInt();

        // A known index means this object was already read. If its slot is still only reserved,
        // the object is still being built, so a reference back into it ends reading with
        // ParcelerRuntimeException.
        if(_identityMap.containsKey(mapIndex)) {
            if(_identityMap.isReserved(mapIndex)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    + "Parcelable and deseralization cannot continue.  This error is most "
                    + "likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1) _identityMap.get(mapIndex);
        }

        // The empty object is registered in a reserved slot before any field is read, so a later
        // reference can find this instance.
        int index = _identityMap.reserve();
        object = new kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1();
        _identityMap.put(index, object);

        object.mStoreName = _parcel.readString();

        object.mIsLicense = _parcel.readInt();

        object.mId = _parcel.readLong();
        object.mBusinessLicense = _parcel.readString();
        object.mStoreOwnerId = _parcel.readLong();
        object.mRegistrationStep = _parcel.readInt();

        // Also stores the object under the index taken from the parcel, the key that any later
        // reference in this parcel will carry.
        _identityMap.put(mapIndex, object);
        return object;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the write holds no file descriptors or other special objects.
        return 0;
    }
}
