/*
 * Wraps a VerificationStatus so Android can pass it in a Parcel, with Parceler's
 * IdentityCollection tracking instances: the first time an object is written its key and two
 * strings go out, and later occurrences write only the key. Reading mirrors this, returning the
 * already built object when a key repeats.
 */
package kudo.mobile.app.entity.registration;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerificationStatus$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.registration.VerificationStatus> {

  private kudo.mobile.app.entity.registration.VerificationStatus verificationStatus;
  /**
   * Each parcel read starts a new IdentityCollection, so keys never carry over between parcels.
   */
  public static final android.os.Parcelable.Creator<kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable> CREATOR =
      new android.os.Parcelable.Creator<kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable>() {

        @Override
        public kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable createFromParcel(
            Parcel parcel) {
          return new kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable(
              kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable.read(parcel,
                  new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable[] newArray(
            int size) {
          return new kudo.mobile.app.entity.registration.VerificationStatus$$Parcelable[size];
        }
      };

  public VerificationStatus$$Parcelable(
      kudo.mobile.app.entity.registration.VerificationStatus status) {
    this.verificationStatus = status;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(verificationStatus, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.entity.registration.VerificationStatus status,
      Parcel parcel, int flags, IdentityCollection identityTracker) {
    // getKey gives -1 for an object not yet written; e.g. the first write of a status stores it,
    // writes its new key, then both strings, and a second write of the same object with this
    // tracker emits just that key.
    int identity = identityTracker.getKey(status);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityTracker.put(status));
      // String order must match read, which reads mActiveStatus before mId.
      parcel.writeString(status.mActiveStatus);
      parcel.writeString(status.mId);
    }
  }

  @Override
  public kudo.mobile.app.entity.registration.VerificationStatus getParcel() {
    return verificationStatus;
  }

  public static kudo.mobile.app.entity.registration.VerificationStatus read(
      Parcel parcel, IdentityCollection identityTracker) {
    int id = parcel.readInt();
    // A key seen before is either finished, so the shared object is returned, or only reserved,
    // meaning its object is still being built and reading cannot continue.
    if (identityTracker.containsKey(id)) {
      if (identityTracker.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.registration.VerificationStatus) identityTracker.get(id);
    }
    int reservation = identityTracker.reserve();
    kudo.mobile.app.entity.registration.VerificationStatus status =
        new kudo.mobile.app.entity.registration.VerificationStatus();
    identityTracker.put(reservation, status);
    status.mActiveStatus = parcel.readString();
    status.mId = parcel.readString();
    // Registers the object under the key read from the parcel, so later occurrences of that key
    // return this same instance.
    identityTracker.put(id, status);
    return status;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
