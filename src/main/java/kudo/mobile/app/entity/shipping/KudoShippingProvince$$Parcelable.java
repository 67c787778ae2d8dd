/*
 * Flattens a KudoShippingProvince into a Parcel and rebuilds it: its id, its name, then its city
 * list. The static write and read recurse into the city wrapper with the shared
 * IdentityCollection. A city that points back to this province therefore writes only the province
 * id, and on reading gets this same province instance. writeToParcel and the CREATOR each begin
 * with an empty collection, so ids only have meaning within one parcel.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KudoShippingProvince$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingProvince> {

  private KudoShippingProvince province;

  public static final Creator<KudoShippingProvince$$Parcelable> CREATOR =
      new Creator<KudoShippingProvince$$Parcelable>() {

        @Override
        public KudoShippingProvince$$Parcelable createFromParcel(Parcel parcel) {
          return new KudoShippingProvince$$Parcelable(
              KudoShippingProvince$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public KudoShippingProvince$$Parcelable[] newArray(int size) {
          return new KudoShippingProvince$$Parcelable[size];
        }
      };

  public KudoShippingProvince$$Parcelable(KudoShippingProvince province) {
    this.province = province;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    KudoShippingProvince$$Parcelable.write(province, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingProvince object, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means the province is new to this pass; otherwise only its earlier id is written.
    int id = identityMap.getKey(object);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(identityMap.put(object));
      parcel.writeInt(object.mProvinceId);
      parcel.writeString(object.mProvinceName);
      // A null list is sent as -1 and read back as null, while an empty list sends 0 and comes
      // back as an empty list.
      if (object.mCities == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.mCities.size());
        for (KudoShippingCity city : object.mCities) {
          // Each city writes its own province, which is already registered here, so that write is
          // a single id int.
          KudoShippingCity$$Parcelable.write(city, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public KudoShippingProvince getParcel() {
    return province;
  }

  public static KudoShippingProvince read(Parcel parcel, IdentityCollection identityMap) {
    KudoShippingProvince result;
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // An id that is only reserved has no instance yet, so no object can be returned.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (KudoShippingProvince) identityMap.get(id);
    } else {
      // Register the new instance before reading its fields so cyclic references resolve to it.
      int id2 = identityMap.reserve();
      KudoShippingProvince province = new KudoShippingProvince();
      identityMap.put(id2, province);
      province.mProvinceId = parcel.readInt();
      province.mProvinceName = parcel.readString();
      int size = parcel.readInt();
      // For example, a count of 3 makes a list sized for three and reads three city records; any
      // negative count leaves the field null.
      List<KudoShippingCity> cities = size < 0 ? null : new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        cities.add(KudoShippingCity$$Parcelable.read(parcel, identityMap));
      }
      province.mCities = cities;
      result = province;
      identityMap.put(id, result);
    }
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
