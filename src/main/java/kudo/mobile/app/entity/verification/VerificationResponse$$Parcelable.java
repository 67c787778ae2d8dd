/*
 * Lets a VerificationResponse cross an Android Parcel by copying its fields one by one in a fixed
 * order. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read, which can also be called with a collection shared across a larger object
 * graph. write puts an identity int ahead of the fields, and for an instance this collection has
 * already recorded it puts only that int. read turns such an int back into the instance it built
 * earlier. The sequence of ints and strings in write must match read exactly, because the parcel
 * stores values without names.
 */
package kudo.mobile.app.entity.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationResponse$$Parcelable
implements Parcelable, ParcelWrapper<VerificationResponse> {

  /**
   * The wrapped instance, set by the constructor or by createFromParcel and returned as is by
   * getParcel.
   */
  private VerificationResponse verificationResponse;

  public VerificationResponse$$Parcelable(VerificationResponse response) {
    verificationResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per call means repeated references are only detected within this one write,
    // not across separate parcels.
    write(verificationResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(VerificationResponse verificationResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance this collection has not yet recorded, otherwise the identity
    // it was given when first written.
    int identity = identityMap.getKey(verificationResponse);
    if (identity != -1) {
      // A repeat gets only its identity, so read returns the same object instead of building a
      // second copy.
      parcel.writeInt(identity);
      return;
    } else {
      // put records the instance and returns its new identity, which becomes the prefix that read
      // checks first.
      parcel.writeInt(identityMap.put(verificationResponse));
    }
    // From here on the order is the contract: read takes the same int and string slots in the same
    // sequence, so adding, dropping or moving a line here without the matching change in read
    // misaligns every later value.
    parcel.writeInt(verificationResponse.mProvinceId);
    parcel.writeInt(verificationResponse.mRegistrationStatus);
    parcel.writeString(verificationResponse.mFailureStep);
    parcel.writeString(verificationResponse.mAddressLocation);
    parcel.writeInt(verificationResponse.mStoreProvinceId);
    parcel.writeInt(verificationResponse.mStoreTypeId);
    parcel.writeInt(verificationResponse.mStatus);
    parcel.writeInt(verificationResponse.mKelurahanId);
    parcel.writeString(verificationResponse.mPhotoWithKtp);
    parcel.writeInt(verificationResponse.mRegistrationStep);
    parcel.writeString(verificationResponse.mNisReferral);
    parcel.writeString(verificationResponse.mEmail);
    parcel.writeInt(verificationResponse.mStoreCityId);
    parcel.writeString(verificationResponse.mLatitude);
    parcel.writeString(verificationResponse.mStoreName);
    parcel.writeString(verificationResponse.mStorePhoto);
    parcel.writeInt(verificationResponse.mIsLicense);
    parcel.writeString(verificationResponse.mFullName);
    parcel.writeString(verificationResponse.mNis);
    parcel.writeString(verificationResponse.mPhoneNumber);
    parcel.writeString(verificationResponse.mStoreAddress);
    parcel.writeInt(verificationResponse.mOccupation);
    parcel.writeString(verificationResponse.mLongitude);
    parcel.writeInt(verificationResponse.mStoreId);
    parcel.writeString(verificationResponse.mFailureReason);
    parcel.writeInt(verificationResponse.mKecamatanId);
    parcel.writeInt(verificationResponse.mId);
    parcel.writeInt(verificationResponse.mCityId);
    parcel.writeString(verificationResponse.mPhotoKtp);
    parcel.writeInt(verificationResponse.mPostCode);
    parcel.writeInt(verificationResponse.mStoreKelurahanId);
    parcel.writeString(verificationResponse.mOtherDocument);
    parcel.writeString(verificationResponse.mBirthDate);
    parcel.writeString(verificationResponse.mAddress);
    parcel.writeInt(verificationResponse.mStoreKecamatanId);
    parcel.writeInt(verificationResponse.mStorePostCode);
    parcel.writeString(verificationResponse.mBusinessLicense);
    parcel.writeInt(verificationResponse.mHaveStore);
    parcel.writeString(verificationResponse.mGender);
    parcel.writeString(verificationResponse.mNikNumber);
    parcel.writeInt(verificationResponse.mCounter);
  }

  @Override
  public int describeContents() {
    // Nothing written here is a file descriptor, so the content flags are 0.
    return 0;
  }

  @Override
  public VerificationResponse getParcel() {
    return verificationResponse;
  }

  public static final Parcelable.Creator<VerificationResponse$$Parcelable> CREATOR = new Parcelable.Creator<VerificationResponse$$Parcelable>() {
    @Override
    public VerificationResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Mirrors writeToParcel with its own empty collection, so identities in this parcel are
      // resolved from scratch.
      return new VerificationResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public VerificationResponse$$Parcelable[] newArray(int size) {
      return new VerificationResponse$$Parcelable[size];
    }
  };

  public static VerificationResponse read(Parcel parcel, IdentityCollection identityMap) {
    // The leading int is the identity that write put before the fields.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an instance whose fields are still being read, so returning
      // it would close a loop; the read stops with ParcelerRuntimeException instead.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A finished earlier instance is shared rather than read again, since no field data follows
      // a repeated identity.
      return (VerificationResponse)identityMap.get(identity);
    }
    // Reserves a slot and registers the empty object under it before any field is read, so the
    // instance has an entry in identityMap while it is being filled.
    int reservation = identityMap.reserve();
    VerificationResponse verificationResponse = new VerificationResponse();
    identityMap.put(reservation, verificationResponse);
    // Fields are consumed in exactly the order write produced them.
    verificationResponse.mProvinceId = parcel.readInt();
    verificationResponse.mRegistrationStatus = parcel.readInt();
    verificationResponse.mFailureStep = parcel.readString();
    verificationResponse.mAddressLocation = parcel.readString();
    verificationResponse.mStoreProvinceId = parcel.readInt();
    verificationResponse.mStoreTypeId = parcel.readInt();
    verificationResponse.mStatus = parcel.readInt();
    verificationResponse.mKelurahanId = parcel.readInt();
    verificationResponse.mPhotoWithKtp = parcel.readString();
    verificationResponse.mRegistrationStep = parcel.readInt();
    verificationResponse.mNisReferral = parcel.readString();
    verificationResponse.mEmail = parcel.readString();
    verificationResponse.mStoreCityId = parcel.readInt();
    verificationResponse.mLatitude = parcel.readString();
    verificationResponse.mStoreName = parcel.readString();
    verificationResponse.mStorePhoto = parcel.readString();
    verificationResponse.mIsLicense = parcel.readInt();
    verificationResponse.mFullName = parcel.readString();
    verificationResponse.mNis = parcel.readString();
    verificationResponse.mPhoneNumber = parcel.readString();
    verificationResponse.mStoreAddress = parcel.readString();
    verificationResponse.mOccupation = parcel.readInt();
    verificationResponse.mLongitude = parcel.readString();
    verificationResponse.mStoreId = parcel.readInt();
    verificationResponse.mFailureReason = parcel.readString();
    verificationResponse.mKecamatanId = parcel.readInt();
    verificationResponse.mId = parcel.readInt();
    verificationResponse.mCityId = parcel.readInt();
    verificationResponse.mPhotoKtp = parcel.readString();
    verificationResponse.mPostCode = parcel.readInt();
    verificationResponse.mStoreKelurahanId = parcel.readInt();
    verificationResponse.mOtherDocument = parcel.readString();
    verificationResponse.mBirthDate = parcel.readString();
    verificationResponse.mAddress = parcel.readString();
    verificationResponse.mStoreKecamatanId = parcel.readInt();
    verificationResponse.mStorePostCode = parcel.readInt();
    verificationResponse.mBusinessLicense = parcel.readString();
    verificationResponse.mHaveStore = parcel.readInt();
    verificationResponse.mGender = parcel.readString();
    verificationResponse.mNikNumber = parcel.readString();
    verificationResponse.mCounter = parcel.readInt();
    // Files the finished instance under the identity read from the parcel, so later
    // back-references in the same collection resolve to it.
    identityMap.put(identity, verificationResponse);
    return verificationResponse;
  }

}
