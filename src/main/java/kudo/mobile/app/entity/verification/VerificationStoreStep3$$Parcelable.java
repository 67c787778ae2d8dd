/*
 * Lets a VerificationStoreStep3 travel through an Android Parcel by wrapping it and flattening its
 * fourteen fields into strings, ints and longs in a fixed order. writeToParcel and CREATOR each
 * start a new IdentityCollection and delegate to the static write and read, which can share one
 * collection across several objects. Each record opens with an int identity, so an instance seen
 * twice in one pass is written once and read back as the same object. The field order in write and
 * read must stay identical.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationStoreStep3$$Parcelable
    implements Parcelable, ParcelWrapper<VerificationStoreStep3> {
  /**
   * Wrapped instance that getParcel returns and writeToParcel flattens.
   */
  private VerificationStoreStep3 verificationStoreStep3$$0;
  /**
   * Android uses this static CREATOR to rebuild the wrapper; each createFromParcel gets a fresh
   * IdentityCollection, so identities only match within one top-level read.
   */
  public static final Parcelable.Creator<VerificationStoreStep3$$Parcelable> CREATOR
      = new Parcelable.Creator<VerificationStoreStep3$$Parcelable>() {
    @Override
    public VerificationStoreStep3$$Parcelable createFromParcel(Parcel parcel) {
      return new VerificationStoreStep3$$Parcelable(
          VerificationStoreStep3$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public VerificationStoreStep3$$Parcelable[] newArray(int size) {
      return new VerificationStoreStep3$$Parcelable[size];
    }
  };

  public VerificationStoreStep3$$Parcelable(VerificationStoreStep3 verificationstorestep3$$2) {
    verificationStoreStep3$$0 = verificationstorestep3$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    VerificationStoreStep3$$Parcelable.write(verificationStoreStep3$$0, parcel, flags,
        new IdentityCollection());
  }

  public static void write(VerificationStoreStep3 verificationstorestep3$$2, Parcel parcel,
      int flags, IdentityCollection parcelidentitymap$$3) {
    // An instance already written is stored only as a reference to its identity
    int identity$$4 = parcelidentitymap$$3.getKey(verificationstorestep3$$2);
    if (identity$$4 != -1) {
      parcel.writeInt(identity$$4);
    } else {
      // The new identity goes out first, then all fourteen fields; mStoreAddress is written here
      // too, though the VerificationStoreStep3 constructor leaves it unset.
      parcel.writeInt(parcelidentitymap$$3.put(verificationstorestep3$$2));
      parcel.writeInt(verificationstorestep3$$2.mProvinceId);
      // writeString accepts null and readString returns it as null, so unset text fields come back
      // unchanged.
      parcel.writeString(verificationstorestep3$$2.mAddressLocation);
      parcel.writeString(verificationstorestep3$$2.mLongitude);
      parcel.writeLong(verificationstorestep3$$2.mStoreId);
      parcel.writeInt(verificationstorestep3$$2.mKecamatanId);
      parcel.writeInt(verificationstorestep3$$2.mKelurahanId);
      parcel.writeInt(verificationstorestep3$$2.mCityId);
      parcel.writeInt(verificationstorestep3$$2.mRegistrationStep);
      parcel.writeInt(verificationstorestep3$$2.mPostCode);
      parcel.writeString(verificationstorestep3$$2.mLatitude);
      parcel.writeInt(verificationstorestep3$$2.mRevamp);
      parcel.writeString(verificationstorestep3$$2.mAddress);
      parcel.writeString(verificationstorestep3$$2.mStoreAddress);
      parcel.writeLong(verificationstorestep3$$2.mStoreOwnerId);
    }
  }

  @Override
  public VerificationStoreStep3 getParcel() {
    return verificationStoreStep3$$0;
  }

  public static VerificationStoreStep3 read(Parcel parcel,
      IdentityCollection parcelidentitymap$$5) {
    int identity$$6 = parcel.readInt();
    // A known identity refers to an instance that was already read
    if (parcelidentitymap$$5.containsKey(identity$$6)) {
      // An identity still marked reserved has no usable instance behind it, so reading stops with
      // this exception.
      if (parcelidentitymap$$5.isReserved(identity$$6)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VerificationStoreStep3) parcelidentitymap$$5.get(identity$$6);
    }
    // Storing the empty instance under a reserved slot before reading fields lets a reference to
    // it met mid-read resolve to this object.
    int realIdentity$$7 = parcelidentitymap$$5.reserve();
    VerificationStoreStep3 verificationstorestep3$$8 = new VerificationStoreStep3();
    parcelidentitymap$$5.put(realIdentity$$7, verificationstorestep3$$8);
    // Same order as write: province, address location, longitude, store id, kecamatan, kelurahan,
    // city, registration step, post code, latitude, revamp, address, store address, owner id;
    // moving one read, or reading an int where a long was written, shifts every later value.
    verificationstorestep3$$8.mProvinceId = parcel.readInt();
    verificationstorestep3$$8.mAddressLocation = parcel.readString();
    verificationstorestep3$$8.mLongitude = parcel.readString();
    verificationstorestep3$$8.mStoreId = parcel.readLong();
    verificationstorestep3$$8.mKecamatanId = parcel.readInt();
    verificationstorestep3$$8.mKelurahanId = parcel.readInt();
    verificationstorestep3$$8.mCityId = parcel.readInt();
    verificationstorestep3$$8.mRegistrationStep = parcel.readInt();
    verificationstorestep3$$8.mPostCode = parcel.readInt();
    verificationstorestep3$$8.mLatitude = parcel.readString();
    verificationstorestep3$$8.mRevamp = parcel.readInt();
    verificationstorestep3$$8.mAddress = parcel.readString();
    verificationstorestep3$$8.mStoreAddress = parcel.readString();
    verificationstorestep3$$8.mStoreOwnerId = parcel.readLong();
    // Also stored under the identity read from the parcel, so later references in this same read
    // find it.
    parcelidentitymap$$5.put(identity$$6, verificationstorestep3$$8);
    return verificationstorestep3$$8;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
