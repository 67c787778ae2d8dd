/*
 * Writes a CityItem into an Android Parcel and rebuilds it, using an IdentityCollection so that an
 * object seen twice is written once and read back as one shared instance. write emits an identity
 * key first; a repeated object gets only its key, while a new one gets the key followed by its
 * fields. read mirrors this: a known key returns the stored object, and otherwise it reserves a
 * slot, builds the city and reads the fields in the same order. Service types go through
 * GrabServiceTypes$$Parcelable with the same collection.
 */
package kudo.mobile.sdk.dss.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CityItem. The field order in write must match read exactly: name, the
 * service types (count, or -1 for null, then each entry), then the group name.
 */
public class CityItem$$Parcelable implements Parcelable, ParcelWrapper<CityItem> {

  private CityItem cityItem;

  public CityItem$$Parcelable(CityItem cityItem) {
    this.cityItem = cityItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(cityItem, parcel, flags, new IdentityCollection());
  }

  public static void write(CityItem cityItem, Parcel parcel, int flags,
      IdentityCollection identityCollection) {
    // getKey gives -1 for an object not yet written into this parcel; any other value is the key
    // that was written earlier.
    int identity = identityCollection.getKey(cityItem);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityCollection.put(cityItem));
    parcel.writeString(cityItem.mName);
    if (cityItem.mGrabServiceTypesList == null) {
      // Writing -1 marks a null list, so read can tell it apart from an empty list, whose count is
      // 0.
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(cityItem.mGrabServiceTypesList.size());
      for (GrabServiceTypes serviceType : cityItem.mGrabServiceTypesList) {
        GrabServiceTypes$$Parcelable.write(serviceType, parcel, flags, identityCollection);
      }
    }
    parcel.writeString(cityItem.mGroupName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CityItem getParcel() {
    return cityItem;
  }

  public static CityItem read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is reserved but not yet filled belongs to an object that is still being read,
      // so the code throws instead of returning a half-built city.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityCollection.get(identity);
    }
    int reserved = identityCollection.reserve();
    CityItem cityItem = new CityItem();
    // The city is stored in the reserved slot before its fields are read, so nested reads that
    // point back to this city get the same instance.
    identityCollection.put(reserved, cityItem);
    cityItem.mName = parcel.readString();
    int count = parcel.readInt();
    ArrayList<GrabServiceTypes> serviceTypes = null;
    if (count >= 0) {
      serviceTypes = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        serviceTypes.add(GrabServiceTypes$$Parcelable.read(parcel, identityCollection));
      }
    }
    cityItem.mGrabServiceTypesList = serviceTypes;
    cityItem.mGroupName = parcel.readString();
    identityCollection.put(identity, cityItem);
    return cityItem;
  }

  public static final Parcelable.Creator<CityItem$$Parcelable> CREATOR =
      new Parcelable.Creator<CityItem$$Parcelable>() {
        @Override
        public CityItem$$Parcelable createFromParcel(Parcel parcel) {
          return new CityItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CityItem$$Parcelable[] newArray(int size) {
          return new CityItem$$Parcelable[size];
        }
      };
}
