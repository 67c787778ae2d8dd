/*
 * Writes a KudoShippingProvince and its city list into a Parcel and reads it back, passing each
 * city to KudoShippingCity$$Parcelable with the shared IdentityCollection. A city whose mProvince
 * points back to this province therefore writes only the province's key, and on read it receives
 * this same instance. The fields go out as id, name, city count and cities, and read takes them in
 * that same order.
 */
package kudo.mobile.app.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KudoShippingProvince$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingProvince> {

  private KudoShippingProvince kudoShippingProvince;

  public KudoShippingProvince$$Parcelable(KudoShippingProvince kudoShippingProvince) {
    this.kudoShippingProvince = kudoShippingProvince;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(kudoShippingProvince, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingProvince kudoShippingProvince, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(kudoShippingProvince);
    // The province was written earlier in this pass, for example from inside one of its own
    // cities, so only its key is written.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key is written before the fields so read can reserve the matching slot.
      parcel.writeInt(identityMap.put(kudoShippingProvince));
      parcel.writeInt(kudoShippingProvince.mProvinceId);
      parcel.writeString(kudoShippingProvince.mProvinceName);
      // A null list becomes -1; an empty list writes 0 and no cities.
      if (kudoShippingProvince.mCities == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(kudoShippingProvince.mCities.size());
        for (KudoShippingCity kudoShippingCity : kudoShippingProvince.mCities) {
          KudoShippingCity$$Parcelable.write(kudoShippingCity, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public KudoShippingProvince getParcel() {
    return kudoShippingProvince;
  }

  public static KudoShippingProvince read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the instance already built, which is how a city's back-reference to its
    // province is resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (KudoShippingProvince) identityMap.get(identity);
    } else {
      // The province is stored under the reserved key before its cities are read, so each city's
      // province field resolves to this object.
      int key = identityMap.reserve();
      KudoShippingProvince kudoShippingProvince = new KudoShippingProvince();
      identityMap.put(key, kudoShippingProvince);
      kudoShippingProvince.mProvinceId = parcel.readInt();
      kudoShippingProvince.mProvinceName = parcel.readString();
      int size = parcel.readInt();
      java.util.List<KudoShippingCity> list;
      // A negative size restores null; otherwise exactly size cities are read.
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<KudoShippingCity>(size);
        for (int i = 0; i < size; i++) {
          KudoShippingCity kudoShippingCity = KudoShippingCity$$Parcelable.read(parcel, identityMap);
          list.add(kudoShippingCity);
        }
      }
      kudoShippingProvince.mCities = list;
      identityMap.put(identity, kudoShippingProvince);
      return kudoShippingProvince;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<KudoShippingProvince$$Parcelable> CREATOR = new android.os.Parcelable.Creator<KudoShippingProvince$$Parcelable>() {
    @Override
    public KudoShippingProvince$$Parcelable[] newArray(int size) {
      return new KudoShippingProvince$$Parcelable[size];
    }

    @Override
    public KudoShippingProvince$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel is read with its own fresh map, matching writeToParcel.
      return new KudoShippingProvince$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
