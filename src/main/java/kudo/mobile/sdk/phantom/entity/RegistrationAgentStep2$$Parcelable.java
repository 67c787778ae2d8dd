/*
 * Carries a RegistrationAgentStep2 across an Android Parcel with the same scheme as the step 1
 * wrapper: an int identity key, then the eight fields in a fixed order that read replays exactly.
 * writeToParcel and CREATOR each create their own IdentityCollection. The static write and read
 * accept a shared collection, so repeated references to one instance are written once and restored
 * as a single object.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationAgentStep2$$Parcelable implements Parcelable, ParcelWrapper<RegistrationAgentStep2> {
    private RegistrationAgentStep2 registrationAgentStep2$$0;

    public RegistrationAgentStep2$$Parcelable(RegistrationAgentStep2 registrationAgentStep2$$2) {
        registrationAgentStep2$$0 = registrationAgentStep2$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(registrationAgentStep2$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * With a new key, this writes six ints, one long and one string after the key; with a known
     * key, it writes the key alone. Writing the same instance twice with one collection yields the
     * key and eight fields, then just the key.
     */
    public static void write(RegistrationAgentStep2 registrationAgentStep2$$1, Parcel parcel$$1, int flags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(registrationAgentStep2$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identitySet$$0.put(registrationAgentStep2$$1));
            // This order is not the declaration order in RegistrationAgentStep2. read follows this
            // sequence, not the class layout.
            parcel$$1.writeInt(registrationAgentStep2$$1.mProvinceId);
            parcel$$1.writeString(registrationAgentStep2$$1.mAddress);
            parcel$$1.writeInt(registrationAgentStep2$$1.mKecamatanId);
            parcel$$1.writeInt(registrationAgentStep2$$1.mKelurahanId);
            parcel$$1.writeLong(registrationAgentStep2$$1.mId);
            parcel$$1.writeInt(registrationAgentStep2$$1.mCityId);
            parcel$$1.writeInt(registrationAgentStep2$$1.mRegistrationStep);
            parcel$$1.writeInt(registrationAgentStep2$$1.mPostCode);
        }
    }

    @Override
    public RegistrationAgentStep2 getParcel() {
        return registrationAgentStep2$$0;
    }

    public static final Parcelable.Creator<RegistrationAgentStep2$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationAgentStep2$$Parcelable>() {
        @Override
        public RegistrationAgentStep2$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new RegistrationAgentStep2$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public RegistrationAgentStep2$$Parcelable[] newArray(int size) {
            return new RegistrationAgentStep2$$Parcelable[size];
        }
    };

    /**
     * A known, finished key returns the cached instance. A known but reserved key throws, because
     * that object is mid-construction. An unknown key reserves a slot, registers an empty
     * instance, then reads the fields.
     */
    public static RegistrationAgentStep2 read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$4.readInt();
        if (identitySet$$1.containsKey(identity$$1)) {
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RegistrationAgentStep2) identitySet$$1.get(identity$$1);
            }
        } else {
            int i$$0 = identitySet$$1.reserve();
            RegistrationAgentStep2 registrationAgentStep2$$3 = new RegistrationAgentStep2();
            identitySet$$1.put(i$$0, registrationAgentStep2$$3);
            registrationAgentStep2$$3.mProvinceId = parcel$$4.readInt();
            registrationAgentStep2$$3.mAddress = parcel$$4.readString();
            registrationAgentStep2$$3.mKecamatanId = parcel$$4.readInt();
            registrationAgentStep2$$3.mKelurahanId = parcel$$4.readInt();
            // mId is the only long here; reading it with readInt would shift every later field out
            // of place.
            registrationAgentStep2$$3.mId = parcel$$4.readLong();
            registrationAgentStep2$$3.mCityId = parcel$$4.readInt();
            registrationAgentStep2$$3.mRegistrationStep = parcel$$4.readInt();
            registrationAgentStep2$$3.mPostCode = parcel$$4.readInt();
            // Stores the completed instance under the key from the stream, so later repeats return
            // it.
            identitySet$$1.put(identity$$1, registrationAgentStep2$$3);
            return registrationAgentStep2$$3;
        }
    }
}
