/*
 * Writes a KudoShippingCity into an Android Parcel and rebuilds it, together with its province and
 * district list, through the static write and read methods of the province and district wrappers.
 * All calls in one pass share an IdentityCollection. The first time an object is met, its key and
 * fields are written; later meetings write only the key. So the city, province and district
 * back-references are stored once and come back as the same linked instances. writeToParcel and
 * CREATOR each start a fresh collection, and read must take the fields in exactly the order write
 * emits them.
 */
package kudo.mobile.app.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KudoShippingCity$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingCity> {

  private KudoShippingCity kudoShippingCity;

  public KudoShippingCity$$Parcelable(KudoShippingCity kudoShippingCity) {
    this.kudoShippingCity = kudoShippingCity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(kudoShippingCity, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingCity kudoShippingCity, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass. Any other value means it was
    // written earlier, so only its key goes out, as when a district's mCity points back to the
    // city being written.
    int identity = identityMap.getKey(kudoShippingCity);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the city and returns its new key, which is written ahead of the fields. The
      // fields follow in the order name, id, province, district count and districts, and read
      // relies on that order.
      parcel.writeInt(identityMap.put(kudoShippingCity));
      parcel.writeString(kudoShippingCity.mCityName);
      parcel.writeInt(kudoShippingCity.mCityId);
      KudoShippingProvince$$Parcelable.write(kudoShippingCity.mProvince, parcel, flags, identityMap);
      // A null list is written as -1 so read can tell it apart from an empty list, which writes 0.
      if (kudoShippingCity.mDistricts == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(kudoShippingCity.mDistricts.size());
        for (KudoShippingDistrict kudoShippingDistrict : kudoShippingCity.mDistricts) {
          KudoShippingDistrict$$Parcelable.write(kudoShippingDistrict, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public KudoShippingCity getParcel() {
    return kudoShippingCity;
  }

  public static KudoShippingCity read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map is a back-reference, so the instance built earlier is returned and
    // no fields are read.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (KudoShippingCity) identityMap.get(identity);
    } else {
      // The new city is stored under the reserved key before any field is read. A nested province
      // or district that refers back to it then resolves to this same, still partly filled
      // instance instead of reading another copy.
      int key = identityMap.reserve();
      KudoShippingCity kudoShippingCity = new KudoShippingCity();
      identityMap.put(key, kudoShippingCity);
      kudoShippingCity.mCityName = parcel.readString();
      kudoShippingCity.mCityId = parcel.readInt();
      kudoShippingCity.mProvince = KudoShippingProvince$$Parcelable.read(parcel, identityMap);
      int size = parcel.readInt();
      java.util.List<KudoShippingDistrict> list;
      // -1 restores a null list; 0 gives an empty ArrayList.
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<KudoShippingDistrict>(size);
        for (int i = 0; i < size; i++) {
          KudoShippingDistrict kudoShippingDistrict = KudoShippingDistrict$$Parcelable.read(parcel, identityMap);
          list.add(kudoShippingDistrict);
        }
      }
      kudoShippingCity.mDistricts = list;
      // Also stores the city under the key read from the stream, the key later back-references
      // will carry.
      identityMap.put(identity, kudoShippingCity);
      return kudoShippingCity;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<KudoShippingCity$$Parcelable> CREATOR = new android.os.Parcelable.Creator<KudoShippingCity$$Parcelable>() {
    @Override
    public KudoShippingCity$$Parcelable[] newArray(int size) {
      return new KudoShippingCity$$Parcelable[size];
    }

    @Override
    public KudoShippingCity$$Parcelable createFromParcel(Parcel parcel) {
      // Uses a fresh map to match the fresh one writeToParcel starts, so keys line up from the
      // first object.
      return new KudoShippingCity$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
