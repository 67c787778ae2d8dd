/*
 * Wraps a VerificationStoreStep1 for an Android Parcel the same way as the response wrapper: an
 * identity int first, then the fields in one fixed order, with a fresh IdentityCollection per
 * top-level write or read. mId and mStoreOwnerId are long and go through writeLong and readLong,
 * so their slots are wider than the int slots around them, and a change of type on either side
 * must be mirrored on the other.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationStoreStep1$$Parcelable
implements Parcelable, ParcelWrapper<VerificationStoreStep1> {

  private VerificationStoreStep1 verificationStoreStep1;

  public VerificationStoreStep1$$Parcelable(VerificationStoreStep1 step) {
    verificationStoreStep1 = step;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(verificationStoreStep1, parcel, flags, new IdentityCollection());
  }

  public static void write(VerificationStoreStep1 verificationStoreStep1, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(verificationStoreStep1);
    // A repeat instance in this collection gets only its identity, and read hands back the object
    // it already built.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    } else {
      parcel.writeInt(identityMap.put(verificationStoreStep1));
    }
    // This order, including which slots are long, is what read expects; for example mRevamp comes
    // before mStoreTypeId and mId on both sides.
    parcel.writeString(verificationStoreStep1.mStoreName);
    parcel.writeInt(verificationStoreStep1.mIsLicense);
    parcel.writeInt(verificationStoreStep1.mRevamp);
    parcel.writeInt(verificationStoreStep1.mStoreTypeId);
    parcel.writeLong(verificationStoreStep1.mId);
    parcel.writeString(verificationStoreStep1.mBusinessLicense);
    parcel.writeInt(verificationStoreStep1.mHaveStore);
    parcel.writeLong(verificationStoreStep1.mStoreOwnerId);
    parcel.writeInt(verificationStoreStep1.mRegistrationStep);
    parcel.writeInt(verificationStoreStep1.mJobType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public VerificationStoreStep1 getParcel() {
    return verificationStoreStep1;
  }

  public static final Parcelable.Creator<VerificationStoreStep1$$Parcelable> CREATOR = new Parcelable.Creator<VerificationStoreStep1$$Parcelable>() {
    @Override
    public VerificationStoreStep1$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel is read with its own empty collection, matching writeToParcel.
      return new VerificationStoreStep1$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public VerificationStoreStep1$$Parcelable[] newArray(int size) {
      return new VerificationStoreStep1$$Parcelable[size];
    }
  };

  public static VerificationStoreStep1 read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A still-reserved identity points at an instance under construction, so the read stops with
      // ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VerificationStoreStep1)identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    VerificationStoreStep1 verificationStoreStep1 = new VerificationStoreStep1();
    // The empty object is registered under the reservation before its fields are read.
    identityMap.put(reservation, verificationStoreStep1);
    verificationStoreStep1.mStoreName = parcel.readString();
    verificationStoreStep1.mIsLicense = parcel.readInt();
    verificationStoreStep1.mRevamp = parcel.readInt();
    verificationStoreStep1.mStoreTypeId = parcel.readInt();
    verificationStoreStep1.mId = parcel.readLong();
    verificationStoreStep1.mBusinessLicense = parcel.readString();
    verificationStoreStep1.mHaveStore = parcel.readInt();
    verificationStoreStep1.mStoreOwnerId = parcel.readLong();
    verificationStoreStep1.mRegistrationStep = parcel.readInt();
    verificationStoreStep1.mJobType = parcel.readInt();
    // Stores the finished object under the parcel's identity for later back-references.
    identityMap.put(identity, verificationStoreStep1);
    return verificationStoreStep1;
  }

}
