/*
 * Wraps a VerificationAgentStep3 so it can be written to and read from an Android Parcel. The
 * static write and read track instances in a Parceler IdentityCollection, and writeToParcel and
 * CREATOR each start a fresh one. write puts an int key and then four values. read takes the key
 * and the same four values in the same order.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationAgentStep3$$Parcelable
        implements Parcelable, ParcelWrapper<VerificationAgentStep3> {

    /**
     * Android locates this creator by its field name. A new IdentityCollection per call limits
     * back-references to one parcel read.
     */
    public static final Parcelable.Creator<VerificationAgentStep3$$Parcelable> CREATOR
            = new Parcelable.Creator<VerificationAgentStep3$$Parcelable>() {
        @Override
        public VerificationAgentStep3$$Parcelable createFromParcel(Parcel parcel) {
            return new VerificationAgentStep3$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public VerificationAgentStep3$$Parcelable[] newArray(int size) {
            return new VerificationAgentStep3$$Parcelable[size];
        }
    };
    private VerificationAgentStep3 verificationAgentStep3;

    public VerificationAgentStep3$$Parcelable(VerificationAgentStep3 verificationAgentStep3) {
        this.verificationAgentStep3 = verificationAgentStep3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verificationAgentStep3, parcel, flags, new IdentityCollection());
    }

    public static void write(VerificationAgentStep3 verificationAgentStep3,
            Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result other than -1 means this instance was written earlier in the same pass, so only
        // its key is emitted.
        int identity = identityCollection.getKey(verificationAgentStep3);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put stores the instance and returns the key that heads the record.
            parcel.writeInt(identityCollection.put(verificationAgentStep3));
            // The order is int, long, String, int. read must follow it exactly. A null photo
            // string survives as null.
            parcel.writeInt(verificationAgentStep3.mRevamp);
            parcel.writeLong(verificationAgentStep3.mId);
            parcel.writeString(verificationAgentStep3.mPhotoWithKtp);
            parcel.writeInt(verificationAgentStep3.mRegistrationStep);
        }
    }

    @Override
    public VerificationAgentStep3 getParcel() {
        return verificationAgentStep3;
    }

    public static VerificationAgentStep3 read(Parcel parcel, IdentityCollection identityCollection) {
        // A known key returns the object already built. A reserved key means that object's
        // construction has not finished, so the read stops with an exception.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VerificationAgentStep3) identityCollection.get(identity);
        }
        // The empty instance fills a reserved slot before any field is read.
        int key = identityCollection.reserve();
        VerificationAgentStep3 verificationAgentStep3;
        verificationAgentStep3 = new VerificationAgentStep3();
        identityCollection.put(key, verificationAgentStep3);
        verificationAgentStep3.mRevamp = parcel.readInt();
        verificationAgentStep3.mId = parcel.readLong();
        verificationAgentStep3.mPhotoWithKtp = parcel.readString();
        verificationAgentStep3.mRegistrationStep = parcel.readInt();
        // Also stores the object under the parcel key for later back-references.
        identityCollection.put(identity, verificationAgentStep3);
        return verificationAgentStep3;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }
}
