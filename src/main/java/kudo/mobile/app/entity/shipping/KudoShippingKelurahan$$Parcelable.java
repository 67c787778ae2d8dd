/*
 * Moves a KudoShippingKelurahan through an Android Parcel with Parceler's identity scheme.
 * writeToParcel and CREATOR each open a fresh IdentityCollection that the static write and read
 * share for one pass. A first sighting is written as an identity int followed by the fields. A
 * repeated instance is written as its identity alone and read back as the object already built.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel layout is id, then name, then post code; read must follow the same order.
 */
public class KudoShippingKelurahan$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingKelurahan> {

  private KudoShippingKelurahan kelurahan;

  public static final Creator<KudoShippingKelurahan$$Parcelable> CREATOR =
      new Creator<KudoShippingKelurahan$$Parcelable>() {

        @Override
        public KudoShippingKelurahan$$Parcelable createFromParcel(Parcel parcel) {
          // A fresh identity map per top-level read mirrors writeToParcel, so identities match.
          return new KudoShippingKelurahan$$Parcelable(
              KudoShippingKelurahan$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public KudoShippingKelurahan$$Parcelable[] newArray(int size) {
          return new KudoShippingKelurahan$$Parcelable[size];
        }
      };

  public KudoShippingKelurahan$$Parcelable(KudoShippingKelurahan kelurahan) {
    this.kelurahan = kelurahan;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    KudoShippingKelurahan$$Parcelable.write(kelurahan, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingKelurahan object, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int id = identityMap.getKey(object);
    // -1 means this kelurahan has not been written yet in this pass; otherwise only its identity
    // is written.
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put registers the kelurahan and returns the identity that read will key it by.
      parcel.writeInt(identityMap.put(object));
      // The id travels as an int, so read must use readInt at this same position.
      parcel.writeInt(object.mId);
      parcel.writeString(object.mName);
      parcel.writeString(object.mPostCode);
    }
  }

  @Override
  public KudoShippingKelurahan getParcel() {
    return kelurahan;
  }

  public static KudoShippingKelurahan read(Parcel parcel, IdentityCollection identityMap) {
    KudoShippingKelurahan result;
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved identity is a kelurahan still being filled in, so reaching it again means a
      // loop.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (KudoShippingKelurahan) identityMap.get(id);
    } else {
      // id2 is the reservation that holds the slot while the fields below are read; the parcel's
      // own identity is id.
      int id2 = identityMap.reserve();
      KudoShippingKelurahan kelurahan = new KudoShippingKelurahan();
      identityMap.put(id2, kelurahan);
      kelurahan.mId = parcel.readInt();
      kelurahan.mName = parcel.readString();
      kelurahan.mPostCode = parcel.readString();
      result = kelurahan;
      // Mapping the parcel's identity to the finished kelurahan makes a later repeat of id return
      // this instance.
      identityMap.put(id, result);
    }
    return result;
  }

  @Override
  public int describeContents() {
    // The fields hold no file descriptors, so no content flags are set.
    return 0;
  }
}
