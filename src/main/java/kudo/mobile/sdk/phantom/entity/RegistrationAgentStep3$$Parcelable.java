/*
 * Moves a RegistrationAgentStep3 through an Android Parcel as an int identity key followed by
 * three fields: a long id, a string and an int step. write and read share an IdentityCollection to
 * write a repeated instance only as its key and to return the instance already rebuilt.
 * writeToParcel and CREATOR start a fresh collection each time. read must consume the fields in
 * exactly the order write produces them.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationAgentStep3$$Parcelable implements Parcelable, ParcelWrapper<RegistrationAgentStep3> {
    private RegistrationAgentStep3 registrationAgentStep3$$0;

    public RegistrationAgentStep3$$Parcelable(RegistrationAgentStep3 registrationAgentStep3$$2) {
        registrationAgentStep3$$0 = registrationAgentStep3$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(registrationAgentStep3$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * For example, a first write of id 7, an unset photo and step 3 puts the key, 7L, a null
     * string and 3 in the parcel. A second write of that instance with the same collection adds
     * only the key.
     */
    public static void write(RegistrationAgentStep3 registrationAgentStep3$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(registrationAgentStep3$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identitySet$$0.put(registrationAgentStep3$$1));
            parcel$$1.writeLong(registrationAgentStep3$$1.mId);
            parcel$$1.writeString(registrationAgentStep3$$1.mPhotoWithKtp);
            parcel$$1.writeInt(registrationAgentStep3$$1.mRegistrationStep);
        }
    }

    @Override
    public RegistrationAgentStep3 getParcel() {
        return registrationAgentStep3$$0;
    }

    public static final Parcelable.Creator<RegistrationAgentStep3$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationAgentStep3$$Parcelable>() {
        @Override
        public RegistrationAgentStep3$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new RegistrationAgentStep3$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public RegistrationAgentStep3$$Parcelable[] newArray(int size) {
            return new RegistrationAgentStep3$$Parcelable[size];
        }
    };

    /**
     * A known, reserved key throws ParcelerRuntimeException, and a known, finished key returns the
     * cached object. Otherwise read reserves a slot, registers an empty instance and reads a long,
     * a string and an int.
     */
    public static RegistrationAgentStep3 read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identitySet$$1.containsKey(identity$$1)) {
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RegistrationAgentStep3) identitySet$$1.get(identity$$1);
            }
        } else {
            int i$$0 = identitySet$$1.reserve();
            RegistrationAgentStep3 registrationAgentStep3$$3 = new RegistrationAgentStep3();
            identitySet$$1.put(i$$0, registrationAgentStep3$$3);
            registrationAgentStep3$$3.mId = parcel$$4.readLong();
            registrationAgentStep3$$3.mPhotoWithKtp = parcel$$4.readString();
            registrationAgentStep3$$3.mRegistrationStep = parcel$$4.readInt();
            identitySet$$1.put(identity$$1, registrationAgentStep3$$3);
            return registrationAgentStep3$$3;
        }
    }
}
