/*
 * Wraps an OvoOtpRequestEntity so it can travel through an Android Parcel, writing and reading its
 * eight fields in one fixed order. The static write and read pair share an IdentityCollection.
 * Write records each entity under an integer id and, if the same instance comes up again, emits
 * only that id. Read mirrors this by returning the already-built instance for a known id.
 * writeToParcel and CREATOR each start a fresh collection, so ids only mean something within one
 * parcel pass.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OvoOtpRequestEntity$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.OvoOtpRequestEntity> {

  private kudo.mobile.app.wallet.entity.OvoOtpRequestEntity mEntity;

  public OvoOtpRequestEntity$$Parcelable(
      kudo.mobile.app.wallet.entity.OvoOtpRequestEntity entity) {
    this.mEntity = entity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(mEntity, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.OvoOtpRequestEntity entity, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an entity not yet written. Any other value means this instance already
    // went into this pass, so only its id is written and none of its fields.
    int identity = identityMap.getKey(entity);

    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(entity);
      parcel.writeInt(identity);
      // Strings and doubles are read back by position, so this order must match read exactly.
      // Swapping two lines on one side shifts every later field.
      parcel.writeString(entity.mDeviceModel);
      parcel.writeDouble(entity.mLatitude);
      parcel.writeString(entity.mDeviceManufacture);
      parcel.writeString(entity.mDeviceVersion);
      parcel.writeString(entity.mOtpCode);
      parcel.writeString(entity.mDeviceId);
      parcel.writeDouble(entity.mLongitude);
      parcel.writeString(entity.mDeviceOs);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public OvoOtpRequestEntity getParcel() {
    return mEntity;
  }

  public static final Parcelable.Creator<OvoOtpRequestEntity$$Parcelable> CREATOR =
      new Creator<OvoOtpRequestEntity$$Parcelable>() {
        @Override public OvoOtpRequestEntity$$Parcelable createFromParcel(Parcel parcel) {
          return new OvoOtpRequestEntity$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public OvoOtpRequestEntity$$Parcelable[] newArray(int size) {
          return new OvoOtpRequestEntity$$Parcelable[size];
        }
      };

  public static kudo.mobile.app.wallet.entity.OvoOtpRequestEntity read(Parcel parcel,
      IdentityCollection identityMap) {
    // The first int is always the identity id, both for a first occurrence and for a
    // back-reference.
    int identity = parcel.readInt();

    if (identityMap.containsKey(identity)) {
      // An id that is reserved but has no finished instance cannot be resolved, so the read stops
      // with ParcelerRuntimeException instead of returning a partial object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.wallet.entity.OvoOtpRequestEntity) identityMap.get(identity);
      }
    } else {
      // The entity is stored under a freshly reserved slot before its fields are read. It is
      // stored again under the parcel's own id once complete, so later back-references in the same
      // read resolve to this same instance.
      int tempId = identityMap.reserve();
      kudo.mobile.app.wallet.entity.OvoOtpRequestEntity entity =
          new kudo.mobile.app.wallet.entity.OvoOtpRequestEntity();
      identityMap.put(tempId, entity);
      entity.mDeviceModel = parcel.readString();
      entity.mLatitude = parcel.readDouble();
      entity.mDeviceManufacture = parcel.readString();
      entity.mDeviceVersion = parcel.readString();
      entity.mOtpCode = parcel.readString();
      entity.mDeviceId = parcel.readString();
      entity.mLongitude = parcel.readDouble();
      entity.mDeviceOs = parcel.readString();
      identityMap.put(identity, entity);
      return entity;
    }
  }
}
