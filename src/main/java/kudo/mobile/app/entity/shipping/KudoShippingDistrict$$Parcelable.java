/*
 * Flattens a KudoShippingDistrict into a Parcel and rebuilds it: its name, its city and its id,
 * using the same id-first scheme as the city wrapper. A district holds its city and a city lists
 * its districts, so the two writers call each other. The shared IdentityCollection keeps this from
 * looping, because the second visit to an object writes only its id.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KudoShippingDistrict$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingDistrict> {

  private KudoShippingDistrict district;

  public static final Creator<KudoShippingDistrict$$Parcelable> CREATOR =
      new Creator<KudoShippingDistrict$$Parcelable>() {

        @Override
        public KudoShippingDistrict$$Parcelable createFromParcel(Parcel parcel) {
          return new KudoShippingDistrict$$Parcelable(
              KudoShippingDistrict$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public KudoShippingDistrict$$Parcelable[] newArray(int size) {
          return new KudoShippingDistrict$$Parcelable[size];
        }
      };

  public KudoShippingDistrict$$Parcelable(KudoShippingDistrict district) {
    this.district = district;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    KudoShippingDistrict$$Parcelable.write(district, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingDistrict object, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this district has not been written yet in this pass.
    int id = identityMap.getKey(object);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(identityMap.put(object));
      parcel.writeString(object.mDistrictName);
      // The city sits between name and id, so read must take the city before the id; reordering
      // either side misaligns every later value.
      KudoShippingCity$$Parcelable.write(object.mCity, parcel, flags, identityMap);
      parcel.writeInt(object.mDistrictId);
    }
  }

  @Override
  public KudoShippingDistrict getParcel() {
    return district;
  }

  public static KudoShippingDistrict read(Parcel parcel, IdentityCollection identityMap) {
    KudoShippingDistrict result;
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // An id that is only reserved has no instance to return, so reading stops with an exception.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (KudoShippingDistrict) identityMap.get(id);
    } else {
      // Register the new instance before reading its fields so cyclic references resolve to it.
      int id2 = identityMap.reserve();
      KudoShippingDistrict district = new KudoShippingDistrict();
      identityMap.put(id2, district);
      district.mDistrictName = parcel.readString();
      // When this district was reached from its city, that city's id is already registered, so
      // this returns the same city object, which is still being filled.
      district.mCity = KudoShippingCity$$Parcelable.read(parcel, identityMap);
      district.mDistrictId = parcel.readInt();
      result = district;
      identityMap.put(id, result);
    }
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
