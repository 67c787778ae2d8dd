/*
 * Writes an ApplicationDetail into a Parcel as an identity key followed by its title and value
 * strings, and rebuilds it from the same layout. Both directions share one IdentityCollection per
 * pass. An instance met twice in a pass is written in full once and afterwards only as its key,
 * and reading that key again returns the same object. The Android runtime enters read through
 * CREATOR and write through writeToParcel, and each of those starts a fresh collection.
 */
package kudo.mobile.app.entity.finance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one ApplicationDetail for Android Parcel transport. getParcel returns the wrapped object.
 */
public class ApplicationDetail$$Parcelable implements Parcelable, ParcelWrapper<ApplicationDetail> {
  private ApplicationDetail applicationDetail$$0;
  /**
   * Android finds this static field by name to recreate the wrapper when a parcel is unmarshalled.
   */
  public static final Parcelable.Creator<ApplicationDetail$$Parcelable> CREATOR
      = new Parcelable.Creator<ApplicationDetail$$Parcelable>() {
    @Override
    public ApplicationDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new ApplicationDetail$$Parcelable(ApplicationDetail$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ApplicationDetail$$Parcelable[] newArray(int size) {
      return new ApplicationDetail$$Parcelable[size];
    }
  };

  public ApplicationDetail$$Parcelable(ApplicationDetail applicationDetail) {
    applicationDetail$$0 = applicationDetail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(applicationDetail$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ApplicationDetail applicationDetail, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(applicationDetail);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new key, which is written ahead of the fields
      // so read can recognise later references to it.
      parcel.writeInt(identityMap.put(applicationDetail));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(applicationDetail.mTitle);
      parcel.writeString(applicationDetail.mValue);
    }
  }

  @Override
  public ApplicationDetail getParcel() {
    return applicationDetail$$0;
  }

  public static ApplicationDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ApplicationDetail) identityMap.get(identity);
    }
    // The slot is reserved before any field is read. If the same key comes back while this object
    // is still being built, isReserved above throws instead of building it twice.
    int reservation = identityMap.reserve();
    ApplicationDetail applicationDetail = new ApplicationDetail();
    identityMap.put(reservation, applicationDetail);
    applicationDetail.mTitle = parcel.readString();
    applicationDetail.mValue = parcel.readString();
    // Stores the object under the key taken from the parcel, so a later occurrence of that key in
    // this pass returns this same instance.
    identityMap.put(identity, applicationDetail);
    return applicationDetail;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
