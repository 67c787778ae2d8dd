/*
 * Lets a RequestOtp travel through an Android Parcel by writing and reading its single time value.
 * The wrapper holds one instance and hands it back through getParcel. Both write and read take an
 * IdentityCollection that is created fresh per parcel operation. Through it, an instance met twice
 * in one parcel is written once and read back as the same object. The order of values written by
 * write must match the order read by read exactly.
 */
package kudo.mobile.app.entity.registration.tiered;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RequestOtp$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.registration.tiered.RequestOtp> {

  /**
   * Android finds this field by the exact name CREATOR; each createFromParcel call starts a new
   * IdentityCollection, so identity keys only mean something within one parcel.
   */
  public static final Parcelable.Creator<RequestOtp$$Parcelable> CREATOR =
      new Creator<RequestOtp$$Parcelable>() {
        @Override public RequestOtp$$Parcelable createFromParcel(Parcel parcel) {
          return new RequestOtp$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public RequestOtp$$Parcelable[] newArray(int size) {
          return new RequestOtp$$Parcelable[size];
        }
      };

  private kudo.mobile.app.entity.registration.tiered.RequestOtp requestOtp;

  public RequestOtp$$Parcelable(kudo.mobile.app.entity.registration.tiered.RequestOtp requestOtp) {
    this.requestOtp = requestOtp;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(requestOtp, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.registration.tiered.RequestOtp requestOtp,
      Parcel parcel, int flags, IdentityCollection registry) {
    // An instance already in the registry is written as just its key; for example, writing the
    // same object twice writes key 0 plus its time value, then 0 alone.
    int identity = registry.getKey(requestOtp);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key goes first, so that read can use it to recognise later references to this
      // instance.
      parcel.writeInt(registry.put(requestOtp));
      parcel.writeInt(requestOtp.getTime());
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public RequestOtp getParcel() {
    return requestOtp;
  }

  public static kudo.mobile.app.entity.registration.tiered.RequestOtp read(Parcel parcel,
      IdentityCollection identityRegistry) {
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // A reserved key means the object under that key is still being built, so a reference back
      // to it cannot be resolved.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.registration.tiered.RequestOtp) identityRegistry.get(
          identity);
    }

    // The instance is placed in the registry before its fields are read, so nested references to
    // it can find it; it is also stored under the writer's key, so later reads of that key return
    // this same object.
    int newId = identityRegistry.reserve();
    kudo.mobile.app.entity.registration.tiered.RequestOtp returnValue =
        new kudo.mobile.app.entity.registration.tiered.RequestOtp();
    identityRegistry.put(newId, returnValue);
    returnValue.setTime(parcel.readInt());
    identityRegistry.put(identity, returnValue);
    return returnValue;
  }
}
