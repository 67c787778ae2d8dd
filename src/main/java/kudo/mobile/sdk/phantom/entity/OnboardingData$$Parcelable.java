/*
 * Lets an OnboardingData travel through an Android Parcel by wrapping it as a Parcelable.
 * writeToParcel hands the wrapped object to the static write with a fresh IdentityCollection, and
 * CREATOR does the reverse through the static read. Each top-level write or read therefore has its
 * own identity table. write records each object once and emits only an int key when the same
 * object comes again, and read uses those keys to return the instance it already built. The eleven
 * fields are written and read in one fixed order that the two methods must share.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnboardingData$$Parcelable implements Parcelable, ParcelWrapper<OnboardingData> {
  private OnboardingData onboardingData;

  public OnboardingData$$Parcelable(OnboardingData data) {
    onboardingData = data;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    OnboardingData$$Parcelable.write(onboardingData, parcel, flags, new IdentityCollection());
  }

  public static void write(final OnboardingData data,
      final Parcel parcel,
      final int flags,
      final IdentityCollection identityMap) {
    int identity = identityMap.getKey(data);
    // An object already in this table gets only its int key, so a repeated reference costs one int
    // and read returns the same instance for it.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // A new object's key goes first, then its fields in a fixed order. That order runs fo id,
    // image url, proc code, store id, distributor id, full name, agent id, nis, phone, store owner
    // id and store type, and read must follow it field for field. A Parcel carries no field names,
    // so swapping two writes would shift every later value.
    parcel.writeInt(identityMap.put(data));
    parcel.writeLong(data.mFoId);
    parcel.writeString(data.mImageUrl);
    parcel.writeInt(data.mProcCode);
    parcel.writeLong(data.mStoreId);
    parcel.writeLong(data.mDistributorId);
    parcel.writeString(data.mFullName);
    parcel.writeLong(data.mAgentId);
    parcel.writeLong(data.mNis);
    parcel.writeString(data.mPhoneNumberAgent);
    parcel.writeLong(data.mStoreOwnerId);
    parcel.writeInt(data.mStoreType);
  }

  @Override
  public OnboardingData getParcel() {
    return onboardingData;
  }

  public static OnboardingData read(final Parcel parcel, final IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already seen during this read points back to an instance that was created earlier.
    if (identityMap.containsKey(identity)) {
      // A reserved key means its object is still being filled in, so reaching it again signals a
      // reference loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OnboardingData) identityMap.get(identity);
    } else {
      // The slot is reserved and the empty object stored under it before any field is read, so the
      // instance can be looked up while it is still being filled.
      int reservation = identityMap.reserve();
      OnboardingData data = new OnboardingData();
      identityMap.put(reservation, data);
      data.mFoId = parcel.readLong();
      data.mImageUrl = parcel.readString();
      data.mProcCode = parcel.readInt();
      data.mStoreId = parcel.readLong();
      data.mDistributorId = parcel.readLong();
      data.mFullName = parcel.readString();
      data.mAgentId = parcel.readLong();
      data.mNis = parcel.readLong();
      data.mPhoneNumberAgent = parcel.readString();
      data.mStoreOwnerId = parcel.readLong();
      data.mStoreType = parcel.readInt();
      // This also records the instance under the key that came from the parcel, so later
      // back-references written by write resolve to it.
      identityMap.put(identity, data);
      return data;
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds no file descriptors.
    return 0;
  }

  public static final Parcelable.Creator<OnboardingData$$Parcelable> CREATOR = new Parcelable.Creator<OnboardingData$$Parcelable>() {
    @Override
    public OnboardingData$$Parcelable[] newArray(final int size) {
      return new OnboardingData$$Parcelable[size];
    }

    @Override
    public OnboardingData$$Parcelable createFromParcel(final Parcel parcel) {
      // Each top-level parcel is read with a fresh table, matching writeToParcel, so keys never
      // carry over between parcels.
      return new OnboardingData$$Parcelable(OnboardingData$$Parcelable.read(parcel, new IdentityCollection()));
    }
  };
}
