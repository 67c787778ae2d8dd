/*
 * Carries a RegistrationStoreStep3 through an Android Parcel. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and hand off to the static write and read methods. write tags an
 * instance with an integer identity. If the instance was already written under the same
 * collection, write emits only that identity; otherwise it emits the identity followed by all
 * twelve fields in a fixed order. read consumes the identity and then the fields in exactly that
 * order.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationStoreStep3$$Parcelable implements Parcelable, ParcelWrapper<RegistrationStoreStep3> {

    /**
     * The wrapped instance: the one being sent when writing, or the rebuilt one after reading.
     */
    private RegistrationStoreStep3 registrationStoreStep3;

    public RegistrationStoreStep3$$Parcelable(RegistrationStoreStep3 wrapped) {
        registrationStoreStep3 = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per top-level write means identities are only shared among objects
        // written in this one call.
        write(registrationStoreStep3, parcel, flags, new IdentityCollection());
    }

    public static void write(RegistrationStoreStep3 step, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this exact instance was already written with this collection.
        int identity = identityMap.getKey(step);
        if (identity != -1) {
            // A repeat writes just the identity and no fields, and read returns the instance it
            // already mapped for that number.
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which goes before the
            // fields so read can key the rebuilt object by it.
            parcel.writeInt(identityMap.put(step));
            // The order and types here must match read field for field; swapping or adding one
            // shifts every later read.
            parcel.writeInt(step.mProvinceId);
            parcel.writeString(step.mLatitude);
            parcel.writeString(step.mAddressLocation);
            parcel.writeString(step.mLongitude);
            parcel.writeLong(step.mStoreId);
            parcel.writeString(step.mAddress);
            parcel.writeInt(step.mKecamatanId);
            parcel.writeInt(step.mKelurahanId);
            parcel.writeInt(step.mCityId);
            parcel.writeLong(step.mStoreOwnerId);
            parcel.writeInt(step.mRegistrationStep);
            parcel.writeInt(step.mPostCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RegistrationStoreStep3 getParcel() {
        return registrationStoreStep3;
    }

    public static final Parcelable.Creator<RegistrationStoreStep3$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationStoreStep3$$Parcelable>() {
        @Override
        public RegistrationStoreStep3$$Parcelable createFromParcel(Parcel parcel) {
            // The identity read back must be new to a fresh collection, so this always takes the
            // branch that builds a new object.
            return new RegistrationStoreStep3$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RegistrationStoreStep3$$Parcelable[] newArray(int size) {
            return new RegistrationStoreStep3$$Parcelable[size];
        }
    };

    public static RegistrationStoreStep3 read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity points to an instance already seen in this read.
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an object still being filled in, so returning it
            // would hand back a half-built instance.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RegistrationStoreStep3) identityMap.get(identity);
        } else {
            // reserve a slot first so that a loop back to this instance is detected while reading
            int reservation = identityMap.reserve();
            RegistrationStoreStep3 step = new RegistrationStoreStep3();
            // The default constructor runs first and fields are then assigned, so the slot can
            // hold the instance before any field is read.
            identityMap.put(reservation, step);
            // Same sequence as write: int, three strings, long, string, three ints, long, two
            // ints.
            step.mProvinceId = parcel.readInt();
            step.mLatitude = parcel.readString();
            step.mAddressLocation = parcel.readString();
            step.mLongitude = parcel.readString();
            step.mStoreId = parcel.readLong();
            step.mAddress = parcel.readString();
            step.mKecamatanId = parcel.readInt();
            step.mKelurahanId = parcel.readInt();
            step.mCityId = parcel.readInt();
            step.mStoreOwnerId = parcel.readLong();
            step.mRegistrationStep = parcel.readInt();
            step.mPostCode = parcel.readInt();
            // Registering under the written identity lets a later repeat of that number in the
            // same parcel resolve to this object.
            identityMap.put(identity, step);
            return step;
        }
    }

}
