/*
 * Lets a VerificationAgentStep1 travel through an Android Parcel, using Parceler's
 * IdentityCollection to keep track of instances already handled. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write or read. Other wrappers can
 * call those two methods with a shared collection. write emits an int identity key and then nine
 * fields. read consumes that key and the same nine fields in the same order, so the two sequences
 * must stay in step or every later value is misread.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationAgentStep1$$Parcelable
        implements Parcelable, ParcelWrapper<VerificationAgentStep1> {

    /**
     * Android finds this public static field by name to rebuild the wrapper. Each call reads with
     * a new IdentityCollection, so instance sharing reaches only as far as one createFromParcel.
     */
    public static final Parcelable.Creator<VerificationAgentStep1$$Parcelable> CREATOR
            = new Parcelable.Creator<VerificationAgentStep1$$Parcelable>() {
        @Override
        public VerificationAgentStep1$$Parcelable createFromParcel(Parcel parcel) {
            return new VerificationAgentStep1$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public VerificationAgentStep1$$Parcelable[] newArray(int size) {
            return new VerificationAgentStep1$$Parcelable[size];
        }
    };
    private VerificationAgentStep1 verificationAgentStep1;

    public VerificationAgentStep1$$Parcelable(VerificationAgentStep1 verificationAgentStep1) {
        this.verificationAgentStep1 = verificationAgentStep1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verificationAgentStep1, parcel, flags, new IdentityCollection());
    }

    public static void write(VerificationAgentStep1 verificationAgentStep1,
            Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 when this instance has not been written yet in this pass. For a repeat,
        // only its key is written and the fields are skipped, so an object referenced twice is
        // stored once.
        int identity = identityCollection.getKey(verificationAgentStep1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its key. That key leads the record so read can
            // register the rebuilt object under the same number.
            parcel.writeInt(identityCollection.put(verificationAgentStep1));
            // The types run long, int, String, String, long, String, String, int, long and must
            // match read exactly. writeString accepts null, and readString returns it as null.
            parcel.writeLong(verificationAgentStep1.mNisReferral);
            parcel.writeInt(verificationAgentStep1.mRevamp);
            parcel.writeString(verificationAgentStep1.mFullName);
            parcel.writeString(verificationAgentStep1.mBirthDate);
            parcel.writeLong(verificationAgentStep1.mId);
            parcel.writeString(verificationAgentStep1.mPhotoKtp);
            parcel.writeString(verificationAgentStep1.mGender);
            parcel.writeInt(verificationAgentStep1.mRegistrationStep);
            parcel.writeLong(verificationAgentStep1.mNikNumber);
        }
    }

    @Override
    public VerificationAgentStep1 getParcel() {
        return verificationAgentStep1;
    }

    public static VerificationAgentStep1 read(Parcel parcel, IdentityCollection identityCollection) {
        // A key that is already present means the object was rebuilt earlier in this read and is
        // returned as is. A key that is only reserved means that object is still being built,
        // which is treated as a loop and aborts.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VerificationAgentStep1) identityCollection.get(identity);
        }
        // A slot is reserved and filled with the empty instance before any field is read.
        int key = identityCollection.reserve();
        VerificationAgentStep1 verificationAgentStep1;
        // Depends on the public no-argument constructor. Fields are then assigned directly, which
        // works because they are package-private in this package.
        verificationAgentStep1 = new VerificationAgentStep1();
        identityCollection.put(key, verificationAgentStep1);
        verificationAgentStep1.mNisReferral = parcel.readLong();
        verificationAgentStep1.mRevamp = parcel.readInt();
        verificationAgentStep1.mFullName = parcel.readString();
        verificationAgentStep1.mBirthDate = parcel.readString();
        verificationAgentStep1.mId = parcel.readLong();
        verificationAgentStep1.mPhotoKtp = parcel.readString();
        verificationAgentStep1.mGender = parcel.readString();
        verificationAgentStep1.mRegistrationStep = parcel.readInt();
        verificationAgentStep1.mNikNumber = parcel.readLong();
        // Also registers the object under the key read from the parcel, so a later reference with
        // that key in the same read returns this instance.
        identityCollection.put(identity, verificationAgentStep1);
        return verificationAgentStep1;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents hold no file descriptors.
        return 0;
    }
}
