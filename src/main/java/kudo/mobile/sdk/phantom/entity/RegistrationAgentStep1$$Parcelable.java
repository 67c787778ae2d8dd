/*
 * Lets a RegistrationAgentStep1 travel through an Android Parcel. write flattens its fields in a
 * fixed order behind an int identity key, and read rebuilds a new instance by consuming them in
 * that same order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection. Callers of the static write and read can share one collection, so an
 * instance reached twice is stored once. The two sequences of parcel calls are the format and must
 * change together.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationAgentStep1$$Parcelable implements Parcelable, ParcelWrapper<RegistrationAgentStep1> {
    private RegistrationAgentStep1 registrationAgentStep1$$0;

    /**
     * Keeps the given reference as is; getParcel hands back that same object.
     */
    public RegistrationAgentStep1$$Parcelable(RegistrationAgentStep1 registrationAgentStep1$$2) {
        registrationAgentStep1$$0 = registrationAgentStep1$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection here limits key sharing to this single top-level write.
        write(registrationAgentStep1$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A known instance is written as its key alone. A new one is registered, its key written, then
     * 14 fields: seven strings, five longs and two ints. Writing one instance twice with the same
     * collection gives the key plus all fields, then just the key.
     */
    public static void write(RegistrationAgentStep1 registrationAgentStep1$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(registrationAgentStep1$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identitySet$$0.put(registrationAgentStep1$$1));
            // writeString accepts null and readString gives null back, so unset string fields
            // survive the round trip.
            parcel$$1.writeString(registrationAgentStep1$$1.mDeviceId);
            parcel$$1.writeString(registrationAgentStep1$$1.mReferral);
            parcel$$1.writeLong(registrationAgentStep1$$1.mId);
            parcel$$1.writeString(registrationAgentStep1$$1.mPhotoKtp);
            parcel$$1.writeLong(registrationAgentStep1$$1.mDistributorIdReferral);
            parcel$$1.writeInt(registrationAgentStep1$$1.mRegistrationStep);
            parcel$$1.writeLong(registrationAgentStep1$$1.mNisReferral);
            parcel$$1.writeLong(registrationAgentStep1$$1.mFoIdReferral);
            parcel$$1.writeString(registrationAgentStep1$$1.mFullName);
            parcel$$1.writeString(registrationAgentStep1$$1.mBirthDate);
            parcel$$1.writeString(registrationAgentStep1$$1.mPhoneNumber);
            parcel$$1.writeString(registrationAgentStep1$$1.mGender);
            parcel$$1.writeLong(registrationAgentStep1$$1.mNikNumber);
            parcel$$1.writeInt(registrationAgentStep1$$1.mStoreType);
        }
    }

    @Override
    public RegistrationAgentStep1 getParcel() {
        return registrationAgentStep1$$0;
    }

    public static final Parcelable.Creator<RegistrationAgentStep1$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationAgentStep1$$Parcelable>() {
        @Override
        public RegistrationAgentStep1$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new RegistrationAgentStep1$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public RegistrationAgentStep1$$Parcelable[] newArray(int size) {
            return new RegistrationAgentStep1$$Parcelable[size];
        }
    };

    /**
     * A key holding a finished object returns that same instance. A key that is only reserved
     * means its object is still being built, so read throws. An unknown key reserves a slot,
     * registers an empty instance and then fills it.
     */
    public static RegistrationAgentStep1 read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identitySet$$1.containsKey(identity$$1)) {
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RegistrationAgentStep1) identitySet$$1.get(identity$$1);
            }
        } else {
            int i$$0 = identitySet$$1.reserve();
            RegistrationAgentStep1 registrationAgentStep1$$3 = new RegistrationAgentStep1();
            identitySet$$1.put(i$$0, registrationAgentStep1$$3);
            // Each read must mirror write exactly: reading mId before mReferral would take the
            // referral string's bytes as a long and misalign every later field.
            registrationAgentStep1$$3.mDeviceId = parcel$$4.readString();
            registrationAgentStep1$$3.mReferral = parcel$$4.readString();
            registrationAgentStep1$$3.mId = parcel$$4.readLong();
            registrationAgentStep1$$3.mPhotoKtp = parcel$$4.readString();
            registrationAgentStep1$$3.mDistributorIdReferral = parcel$$4.readLong();
            registrationAgentStep1$$3.mRegistrationStep = parcel$$4.readInt();
            registrationAgentStep1$$3.mNisReferral = parcel$$4.readLong();
            registrationAgentStep1$$3.mFoIdReferral = parcel$$4.readLong();
            registrationAgentStep1$$3.mFullName = parcel$$4.readString();
            registrationAgentStep1$$3.mBirthDate = parcel$$4.readString();
            registrationAgentStep1$$3.mPhoneNumber = parcel$$4.readString();
            registrationAgentStep1$$3.mGender = parcel$$4.readString();
            registrationAgentStep1$$3.mNikNumber = parcel$$4.readLong();
            registrationAgentStep1$$3.mStoreType = parcel$$4.readInt();
            // Stores the finished object under the key from the stream, so later repeats of that
            // key resolve to it.
            identitySet$$1.put(identity$$1, registrationAgentStep1$$3);
            return registrationAgentStep1$$3;
        }
    }
}
