/*
 * Lets a VerificationData pass through an Android Parcel. The static write and read share a
 * Parceler IdentityCollection so repeated instances become back-references. writeToParcel and
 * CREATOR each open a new collection and delegate. A record is an int key plus nine values, and
 * read must consume those values in the order write emits them.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationData$$Parcelable
        implements Parcelable, ParcelWrapper<VerificationData> {

    /**
     * Android finds this creator through the field name. Each call reads with its own
     * IdentityCollection.
     */
    public static final Parcelable.Creator<VerificationData$$Parcelable> CREATOR
            = new Parcelable.Creator<VerificationData$$Parcelable>() {
        @Override
        public VerificationData$$Parcelable createFromParcel(Parcel parcel) {
            return new VerificationData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public VerificationData$$Parcelable[] newArray(int size) {
            return new VerificationData$$Parcelable[size];
        }
    };
    private VerificationData verificationData;

    public VerificationData$$Parcelable(VerificationData verificationData) {
        this.verificationData = verificationData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verificationData, parcel, flags, new IdentityCollection());
    }

    public static void write(VerificationData verificationData,
            Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this object has not been written in this pass. Otherwise the key alone stands
        // in for it.
        int identity = identityCollection.getKey(verificationData);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the key that starts the record and that read uses to register the
            // rebuilt object.
            parcel.writeInt(identityCollection.put(verificationData));
            // The types run String, int, long, String, long, long, String, long, int. Changing the
            // order here alone misaligns every later read.
            parcel.writeString(verificationData.mImageUrl);
            parcel.writeInt(verificationData.mProcCode);
            parcel.writeLong(verificationData.mStoreId);
            parcel.writeString(verificationData.mFullName);
            parcel.writeLong(verificationData.mAgentId);
            parcel.writeLong(verificationData.mNis);
            parcel.writeString(verificationData.mPhoneNumberAgent);
            parcel.writeLong(verificationData.mStoreOwnerId);
            parcel.writeInt(verificationData.mStoreType);
        }
    }

    @Override
    public VerificationData getParcel() {
        return verificationData;
    }

    public static VerificationData read(Parcel parcel, IdentityCollection identityCollection) {
        // An existing key returns the object already rebuilt. A key still reserved means a loop,
        // and the read aborts.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VerificationData) identityCollection.get(identity);
        }
        // The empty instance takes a reserved slot before its fields are read.
        int key = identityCollection.reserve();
        VerificationData verificationData;
        // Relies on the implicit no-argument constructor of VerificationData.
        verificationData = new VerificationData();
        identityCollection.put(key, verificationData);
        verificationData.mImageUrl = parcel.readString();
        verificationData.mProcCode = parcel.readInt();
        verificationData.mStoreId = parcel.readLong();
        verificationData.mFullName = parcel.readString();
        verificationData.mAgentId = parcel.readLong();
        verificationData.mNis = parcel.readLong();
        verificationData.mPhoneNumberAgent = parcel.readString();
        verificationData.mStoreOwnerId = parcel.readLong();
        verificationData.mStoreType = parcel.readInt();
        // The parcel's key is mapped to this object so later back-references in the stream return
        // it.
        identityCollection.put(identity, verificationData);
        return verificationData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }
}
