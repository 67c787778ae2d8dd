/*
 * Lets a VerificationAgentStep2 cross an Android Parcel boundary. The static write and read share
 * a Parceler IdentityCollection so an instance met more than once is written once and rebuilt
 * once. writeToParcel and CREATOR each open a fresh collection and delegate. The record is an int
 * key followed by nine values, and read must take them in exactly the order write puts them.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationAgentStep2$$Parcelable
        implements Parcelable, ParcelWrapper<VerificationAgentStep2> {

    /**
     * Android reads this field by name when unparceling. Every call starts an empty
     * IdentityCollection.
     */
    public static final Parcelable.Creator<VerificationAgentStep2$$Parcelable> CREATOR
            = new Parcelable.Creator<VerificationAgentStep2$$Parcelable>() {
        @Override
        public VerificationAgentStep2$$Parcelable createFromParcel(Parcel parcel) {
            return new VerificationAgentStep2$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public VerificationAgentStep2$$Parcelable[] newArray(int size) {
            return new VerificationAgentStep2$$Parcelable[size];
        }
    };
    private VerificationAgentStep2 verificationAgentStep2;

    public VerificationAgentStep2$$Parcelable(VerificationAgentStep2 verificationAgentStep2) {
        this.verificationAgentStep2 = verificationAgentStep2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verificationAgentStep2, parcel, flags, new IdentityCollection());
    }

    public static void write(VerificationAgentStep2 verificationAgentStep2,
            Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 from getKey marks an instance not yet seen in this write. Otherwise the earlier key
        // is written as a back-reference and no fields follow.
        int identity = identityCollection.getKey(verificationAgentStep2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key returned by put goes first so that read can register the new object under
            // it.
            parcel.writeInt(identityCollection.put(verificationAgentStep2));
            // The sequence is int, int, String, int, int, long, int, int, int. Reordering it here
            // without doing the same in read shifts every value after the change.
            parcel.writeInt(verificationAgentStep2.mProvinceId);
            parcel.writeInt(verificationAgentStep2.mRevamp);
            parcel.writeString(verificationAgentStep2.mAddress);
            parcel.writeInt(verificationAgentStep2.mKecamatanId);
            parcel.writeInt(verificationAgentStep2.mKelurahanId);
            parcel.writeLong(verificationAgentStep2.mId);
            parcel.writeInt(verificationAgentStep2.mCityId);
            parcel.writeInt(verificationAgentStep2.mRegistrationStep);
            parcel.writeInt(verificationAgentStep2.mPostCode);
        }
    }

    @Override
    public VerificationAgentStep2 getParcel() {
        return verificationAgentStep2;
    }

    public static VerificationAgentStep2 read(Parcel parcel, IdentityCollection identityCollection) {
        // A present, non-reserved key returns the object already rebuilt in this read. A key that
        // is still reserved signals a loop and throws ParcelerRuntimeException.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VerificationAgentStep2) identityCollection.get(identity);
        }
        // The new, empty instance is placed in a reserved slot before its fields are read.
        int key = identityCollection.reserve();
        VerificationAgentStep2 verificationAgentStep2;
        // Needs VerificationAgentStep2's no-argument constructor. The package-private fields are
        // then set in place.
        verificationAgentStep2 = new VerificationAgentStep2();
        identityCollection.put(key, verificationAgentStep2);
        verificationAgentStep2.mProvinceId = parcel.readInt();
        verificationAgentStep2.mRevamp = parcel.readInt();
        verificationAgentStep2.mAddress = parcel.readString();
        verificationAgentStep2.mKecamatanId = parcel.readInt();
        verificationAgentStep2.mKelurahanId = parcel.readInt();
        verificationAgentStep2.mId = parcel.readLong();
        verificationAgentStep2.mCityId = parcel.readInt();
        verificationAgentStep2.mRegistrationStep = parcel.readInt();
        verificationAgentStep2.mPostCode = parcel.readInt();
        // Registering under the parcel's key lets later back-references in the same stream resolve
        // to this object.
        identityCollection.put(identity, verificationAgentStep2);
        return verificationAgentStep2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0 is returned.
        return 0;
    }
}
