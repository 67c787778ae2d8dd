/*
 * Copies all 41 fields of OvoUpgradeAgentDetail into an Android Parcel and back. The static write
 * emits an int id and then, on first sighting, the field values as ints or strings in a fixed
 * order, and read consumes them in that same order into a fresh instance. writeToParcel and the
 * CREATOR start an empty IdentityCollection, while write and read accept one so that an enclosing
 * serializer can share it.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoUpgradeAgentDetail$$Parcelable implements Parcelable, ParcelWrapper<OvoUpgradeAgentDetail> {
  private OvoUpgradeAgentDetail ovoUpgradeAgentDetail;

  public OvoUpgradeAgentDetail$$Parcelable(OvoUpgradeAgentDetail ovoUpgradeAgentDetail) {
    this.ovoUpgradeAgentDetail = ovoUpgradeAgentDetail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ovoUpgradeAgentDetail, parcel, flags, new IdentityCollection());
  }

  public static void write(OvoUpgradeAgentDetail ovoUpgradeAgentDetail, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means this instance has not yet been written to this parcel. A known id is
    // written alone, and read returns the earlier instance for it.
    int identity = identityMap.getKey(ovoUpgradeAgentDetail);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(ovoUpgradeAgentDetail));
      // The order below is not the model's declaration order, but it matches read field for field.
      // A Parcel carries no field names, so inserting, dropping or reordering a line on only one
      // side shifts every later value, and an int read where a string was written misreads the
      // rest of the record.
      parcel.writeInt(ovoUpgradeAgentDetail.mProvinceId);
      parcel.writeInt(ovoUpgradeAgentDetail.mRegistrationStatus);
      // writeString and readString carry null strings through as null. The int fields have no null
      // form, so each one always takes one int slot.
      parcel.writeString(ovoUpgradeAgentDetail.mFailureStep);
      parcel.writeString(ovoUpgradeAgentDetail.mAddressLocation);
      parcel.writeInt(ovoUpgradeAgentDetail.mStoreProvinceId);
      parcel.writeInt(ovoUpgradeAgentDetail.mStoreTypeId);
      parcel.writeInt(ovoUpgradeAgentDetail.mStatus);
      parcel.writeInt(ovoUpgradeAgentDetail.mKelurahanId);
      parcel.writeString(ovoUpgradeAgentDetail.mPhotoWithKtp);
      parcel.writeInt(ovoUpgradeAgentDetail.mRegistrationStep);
      parcel.writeString(ovoUpgradeAgentDetail.mNisReferral);
      parcel.writeString(ovoUpgradeAgentDetail.mEmail);
      parcel.writeInt(ovoUpgradeAgentDetail.mStoreCityId);
      parcel.writeString(ovoUpgradeAgentDetail.mLatitude);
      parcel.writeString(ovoUpgradeAgentDetail.mStoreName);
      parcel.writeString(ovoUpgradeAgentDetail.mStorePhoto);
      parcel.writeInt(ovoUpgradeAgentDetail.mIsLicense);
      parcel.writeString(ovoUpgradeAgentDetail.mFullName);
      parcel.writeString(ovoUpgradeAgentDetail.mNis);
      parcel.writeString(ovoUpgradeAgentDetail.mPhoneNumber);
      parcel.writeString(ovoUpgradeAgentDetail.mStoreAddress);
      parcel.writeInt(ovoUpgradeAgentDetail.mOccupation);
      parcel.writeString(ovoUpgradeAgentDetail.mLongitude);
      parcel.writeInt(ovoUpgradeAgentDetail.mStoreId);
      parcel.writeString(ovoUpgradeAgentDetail.mFailureReason);
      parcel.writeInt(ovoUpgradeAgentDetail.mKecamatanId);
      parcel.writeInt(ovoUpgradeAgentDetail.mId);
      parcel.writeInt(ovoUpgradeAgentDetail.mCityId);
      parcel.writeString(ovoUpgradeAgentDetail.mPhotoKtp);
      parcel.writeInt(ovoUpgradeAgentDetail.mPostCode);
      parcel.writeInt(ovoUpgradeAgentDetail.mStoreKelurahanId);
      parcel.writeString(ovoUpgradeAgentDetail.mOtherDocument);
      parcel.writeString(ovoUpgradeAgentDetail.mBirthDate);
      parcel.writeString(ovoUpgradeAgentDetail.mAddress);
      parcel.writeInt(ovoUpgradeAgentDetail.mStoreKecamatanId);
      parcel.writeInt(ovoUpgradeAgentDetail.mStorePostCode);
      parcel.writeString(ovoUpgradeAgentDetail.mBusinessLicense);
      parcel.writeInt(ovoUpgradeAgentDetail.mHaveStore);
      parcel.writeString(ovoUpgradeAgentDetail.mGender);
      parcel.writeString(ovoUpgradeAgentDetail.mNikNumber);
      // mCounter is the last value of a record; anything added after it must also be read after
      // mCounter in read.
      parcel.writeInt(ovoUpgradeAgentDetail.mCounter);
    }
  }

  @Override
  public OvoUpgradeAgentDetail getParcel() {
    return ovoUpgradeAgentDetail;
  }

  public static OvoUpgradeAgentDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OvoUpgradeAgentDetail) identityMap.get(identity);
    }
    // Reserving an id and storing the new instance before reading any field follows the same
    // pattern as the other wrappers. This class has no object-valued fields, so no nested read can
    // come back to it.
    int reservation = identityMap.reserve();
    // Relies on the model's no-argument constructor; the fields are then assigned directly because
    // they are package-private in the same package.
    OvoUpgradeAgentDetail ovoUpgradeAgentDetail = new OvoUpgradeAgentDetail();
    identityMap.put(reservation, ovoUpgradeAgentDetail);
    ovoUpgradeAgentDetail.mProvinceId = parcel.readInt();
    ovoUpgradeAgentDetail.mRegistrationStatus = parcel.readInt();
    ovoUpgradeAgentDetail.mFailureStep = parcel.readString();
    ovoUpgradeAgentDetail.mAddressLocation = parcel.readString();
    ovoUpgradeAgentDetail.mStoreProvinceId = parcel.readInt();
    ovoUpgradeAgentDetail.mStoreTypeId = parcel.readInt();
    ovoUpgradeAgentDetail.mStatus = parcel.readInt();
    ovoUpgradeAgentDetail.mKelurahanId = parcel.readInt();
    ovoUpgradeAgentDetail.mPhotoWithKtp = parcel.readString();
    ovoUpgradeAgentDetail.mRegistrationStep = parcel.readInt();
    ovoUpgradeAgentDetail.mNisReferral = parcel.readString();
    ovoUpgradeAgentDetail.mEmail = parcel.readString();
    ovoUpgradeAgentDetail.mStoreCityId = parcel.readInt();
    ovoUpgradeAgentDetail.mLatitude = parcel.readString();
    ovoUpgradeAgentDetail.mStoreName = parcel.readString();
    ovoUpgradeAgentDetail.mStorePhoto = parcel.readString();
    ovoUpgradeAgentDetail.mIsLicense = parcel.readInt();
    ovoUpgradeAgentDetail.mFullName = parcel.readString();
    ovoUpgradeAgentDetail.mNis = parcel.readString();
    ovoUpgradeAgentDetail.mPhoneNumber = parcel.readString();
    ovoUpgradeAgentDetail.mStoreAddress = parcel.readString();
    ovoUpgradeAgentDetail.mOccupation = parcel.readInt();
    ovoUpgradeAgentDetail.mLongitude = parcel.readString();
    ovoUpgradeAgentDetail.mStoreId = parcel.readInt();
    ovoUpgradeAgentDetail.mFailureReason = parcel.readString();
    ovoUpgradeAgentDetail.mKecamatanId = parcel.readInt();
    ovoUpgradeAgentDetail.mId = parcel.readInt();
    ovoUpgradeAgentDetail.mCityId = parcel.readInt();
    ovoUpgradeAgentDetail.mPhotoKtp = parcel.readString();
    ovoUpgradeAgentDetail.mPostCode = parcel.readInt();
    ovoUpgradeAgentDetail.mStoreKelurahanId = parcel.readInt();
    ovoUpgradeAgentDetail.mOtherDocument = parcel.readString();
    ovoUpgradeAgentDetail.mBirthDate = parcel.readString();
    ovoUpgradeAgentDetail.mAddress = parcel.readString();
    ovoUpgradeAgentDetail.mStoreKecamatanId = parcel.readInt();
    ovoUpgradeAgentDetail.mStorePostCode = parcel.readInt();
    ovoUpgradeAgentDetail.mBusinessLicense = parcel.readString();
    ovoUpgradeAgentDetail.mHaveStore = parcel.readInt();
    ovoUpgradeAgentDetail.mGender = parcel.readString();
    ovoUpgradeAgentDetail.mNikNumber = parcel.readString();
    ovoUpgradeAgentDetail.mCounter = parcel.readInt();
    // The instance is also stored under the id read from the parcel, so a later reference carrying
    // that id returns this same object.
    identityMap.put(identity, ovoUpgradeAgentDetail);
    return ovoUpgradeAgentDetail;
  }

  @Override
  public int describeContents() {
    // Zero tells Android that the parcel carries no file descriptors or other special objects.
    return 0;
  }

  public static final Parcelable.Creator<OvoUpgradeAgentDetail$$Parcelable> CREATOR = new Parcelable.Creator<OvoUpgradeAgentDetail$$Parcelable>() {
    @Override
    public OvoUpgradeAgentDetail$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts with an empty map, so ids only match within one parcel.
      return new OvoUpgradeAgentDetail$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OvoUpgradeAgentDetail$$Parcelable[] newArray(int size) {
      return new OvoUpgradeAgentDetail$$Parcelable[size];
    }
  };
}
