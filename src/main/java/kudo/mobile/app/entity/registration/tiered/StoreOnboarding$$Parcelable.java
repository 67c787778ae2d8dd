/*
 * Moves a StoreOnboarding through an Android Parcel with Parceler's identity scheme. The static
 * write and read share one IdentityCollection per pass, which writeToParcel and CREATOR each
 * create fresh. A first sighting is written as an identity int followed by status, id, name, email
 * and device id. A repeat is written as the identity alone and read back as the instance already
 * built.
 */
package kudo.mobile.app.entity.registration.tiered;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one StoreOnboarding for Android Parcel transport. getParcel returns the wrapped object.
 */
public class StoreOnboarding$$Parcelable implements Parcelable, ParcelWrapper<StoreOnboarding> {
  private StoreOnboarding storeOnboarding$$0;
  public static final Parcelable.Creator<StoreOnboarding$$Parcelable> CREATOR
      = new Parcelable.Creator<StoreOnboarding$$Parcelable>() {
    @Override
    public StoreOnboarding$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh identity map per top-level read mirrors writeToParcel, so identity numbers line
      // up.
      return new StoreOnboarding$$Parcelable(StoreOnboarding$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StoreOnboarding$$Parcelable[] newArray(int size) {
      return new StoreOnboarding$$Parcelable[size];
    }
  };

  public StoreOnboarding$$Parcelable(StoreOnboarding storeOnboarding) {
    storeOnboarding$$0 = storeOnboarding;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storeOnboarding$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreOnboarding storeOnboarding, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(storeOnboarding);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put records the store and returns the identity that read will key the rebuilt object by.
      parcel.writeInt(identityMap.put(storeOnboarding));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(storeOnboarding.mStatus);
      // The id is a long and takes eight bytes through writeLong. The parcel thus holds: identity
      // int, status string, eight-byte id, name, email, device id. Switching this to writeInt
      // without changing read would shift every later field.
      parcel.writeLong(storeOnboarding.mId);
      parcel.writeString(storeOnboarding.mName);
      parcel.writeString(storeOnboarding.mEmail);
      parcel.writeString(storeOnboarding.mDeviceId);
    }
  }

  @Override
  public StoreOnboarding getParcel() {
    return storeOnboarding$$0;
  }

  public static StoreOnboarding read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity marks a store whose fields are still being read, so seeing it again
      // means a reference loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreOnboarding) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    StoreOnboarding storeOnboarding = new StoreOnboarding();
    identityMap.put(reservation, storeOnboarding);
    storeOnboarding.mStatus = parcel.readString();
    // This must be readLong, paired with writeLong, or name, email and device id would be read
    // from the wrong bytes.
    storeOnboarding.mId = parcel.readLong();
    storeOnboarding.mName = parcel.readString();
    storeOnboarding.mEmail = parcel.readString();
    storeOnboarding.mDeviceId = parcel.readString();
    // Keying the finished store under the parcel's identity makes a later repeat return this
    // instance.
    identityMap.put(identity, storeOnboarding);
    return storeOnboarding;
  }

  @Override
  public int describeContents() {
    // The five fields hold no file descriptors, so no content flags are reported.
    return 0;
  }
}
