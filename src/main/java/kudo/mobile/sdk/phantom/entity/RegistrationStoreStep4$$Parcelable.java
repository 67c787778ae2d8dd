/*
 * Carries a RegistrationStoreStep4 through a Parcel using the same identity scheme as the other
 * wrappers here. The first write of an instance records a new integer identity and then the
 * document string, both ids and the step number. Any later write of that same instance under the
 * same collection emits only its identity. read takes the values back in the same order and
 * rebuilds the object through its no-argument constructor.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationStoreStep4$$Parcelable implements Parcelable, ParcelWrapper<RegistrationStoreStep4> {

    /**
     * The instance being sent, or the one rebuilt by CREATOR.
     */
    private RegistrationStoreStep4 registrationStoreStep4;

    public RegistrationStoreStep4$$Parcelable(RegistrationStoreStep4 wrapped) {
        registrationStoreStep4 = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets its own IdentityCollection, so identities never cross between
        // separate writeToParcel calls.
        write(registrationStoreStep4, parcel, flags, new IdentityCollection());
    }

    public static void write(RegistrationStoreStep4 step, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(step);
        // A key of -1 means the instance is new to this collection; anything else is a repeat.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the identity, which is written ahead of the four fields.
            parcel.writeInt(identityMap.put(step));
            // Field order: string, long, long, int; read must consume them in the same order.
            parcel.writeString(step.mOtherDocument);
            parcel.writeLong(step.mStoreId);
            parcel.writeLong(step.mStoreOwnerId);
            parcel.writeInt(step.mRegistrationStep);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RegistrationStoreStep4 getParcel() {
        return registrationStoreStep4;
    }

    public static final Parcelable.Creator<RegistrationStoreStep4$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationStoreStep4$$Parcelable>() {
        @Override
        public RegistrationStoreStep4$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel read starts with an empty collection, matching the fresh one used when
            // writing.
            return new RegistrationStoreStep4$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RegistrationStoreStep4$$Parcelable[] newArray(int size) {
            return new RegistrationStoreStep4$$Parcelable[size];
        }
    };

    public static RegistrationStoreStep4 read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity is an object whose fields are still being read, which signals a
            // loop, so reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // An identity that is already complete returns the shared instance without consuming
            // any fields.
            return (RegistrationStoreStep4) identityMap.get(identity);
        } else {
            // reserve a slot first so that a loop back to this instance is detected while reading
            int reservation = identityMap.reserve();
            RegistrationStoreStep4 step = new RegistrationStoreStep4();
            // The slot is filled with the empty instance before its fields are read.
            identityMap.put(reservation, step);
            step.mOtherDocument = parcel.readString();
            step.mStoreId = parcel.readLong();
            step.mStoreOwnerId = parcel.readLong();
            step.mRegistrationStep = parcel.readInt();
            // The identity from the parcel now maps to this instance for any later reference in
            // the same read.
            identityMap.put(identity, step);
            return step;
        }
    }

}
