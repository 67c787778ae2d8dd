/*
 * Wraps a KudoShippingCity so Android can pass it as a Parcelable, flattening the city, its
 * province and its district list into a Parcel and rebuilding them from it. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection. The static write and read methods then recurse
 * into the province and district wrappers with that same collection, so an object met twice is
 * written once and afterwards only by its id. The read order must mirror the write order field for
 * field.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KudoShippingCity$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingCity> {

  private KudoShippingCity city;

  public static final Creator<KudoShippingCity$$Parcelable> CREATOR =
      new Creator<KudoShippingCity$$Parcelable>() {

        @Override
        public KudoShippingCity$$Parcelable createFromParcel(Parcel parcel) {
          return new KudoShippingCity$$Parcelable(
              KudoShippingCity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public KudoShippingCity$$Parcelable[] newArray(int size) {
          return new KudoShippingCity$$Parcelable[size];
        }
      };

  public KudoShippingCity$$Parcelable(KudoShippingCity city) {
    this.city = city;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    KudoShippingCity$$Parcelable.write(city, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingCity object, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet in this collection; any other value means the object
    // was already written in this pass, so only its id is sent.
    int id = identityMap.getKey(object);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put assigns a new id, which is written ahead of the fields so a reader that has not seen
      // it knows to build a fresh city.
      parcel.writeInt(identityMap.put(object));
      parcel.writeString(object.mCityName);
      parcel.writeInt(object.mCityId);
      KudoShippingProvince$$Parcelable.write(object.mProvince, parcel, flags, identityMap);
      if (object.mDistricts == null) {
        // -1 marks a null list so read restores null; an empty list writes 0 and comes back as an
        // empty list.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(object.mDistricts.size());
        for (KudoShippingDistrict district : object.mDistricts) {
          // Each district writes its city back through this method, where getKey now finds this
          // city and writes only its id, which ends the recursion.
          KudoShippingDistrict$$Parcelable.write(district, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public KudoShippingCity getParcel() {
    return city;
  }

  public static KudoShippingCity read(Parcel parcel, IdentityCollection identityMap) {
    KudoShippingCity result;
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // An id that is only reserved has no instance behind it, so there is nothing to return and
      // reading stops.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (KudoShippingCity) identityMap.get(id);
    } else {
      // Register the new instance before reading its fields so cyclic references resolve to it.
      int id2 = identityMap.reserve();
      KudoShippingCity city = new KudoShippingCity();
      identityMap.put(id2, city);
      city.mCityName = parcel.readString();
      city.mCityId = parcel.readInt();
      city.mProvince = KudoShippingProvince$$Parcelable.read(parcel, identityMap);
      int size = parcel.readInt();
      // size is the count written above; -1 yields null and the loop does not run.
      List<KudoShippingDistrict> districts = size < 0 ? null : new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        districts.add(KudoShippingDistrict$$Parcelable.read(parcel, identityMap));
      }
      city.mDistricts = districts;
      result = city;
      identityMap.put(id, result);
    }
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
