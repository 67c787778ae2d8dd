/*
 * Writes a KudoShippingDistrict and its city into a Parcel and reads it back. It passes the city
 * to KudoShippingCity$$Parcelable with the same IdentityCollection, so a city and district that
 * point at each other are each written once and come back linked. Fields go out as name, city and
 * id, and read must take them in that order.
 */
package kudo.mobile.app.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KudoShippingDistrict$$Parcelable implements Parcelable, ParcelWrapper<KudoShippingDistrict> {

  private KudoShippingDistrict kudoShippingDistrict;

  public KudoShippingDistrict$$Parcelable(KudoShippingDistrict kudoShippingDistrict) {
    this.kudoShippingDistrict = kudoShippingDistrict;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(kudoShippingDistrict, parcel, flags, new IdentityCollection());
  }

  public static void write(KudoShippingDistrict kudoShippingDistrict, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(kudoShippingDistrict);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(kudoShippingDistrict));
      parcel.writeString(kudoShippingDistrict.mDistrictName);
      // The city is written between the name and the id. If this district was reached from its
      // city's district list, the city is already in the map and only its key is written. For
      // example, such a district is stored as its own key, its name, the city's key and then its
      // id.
      KudoShippingCity$$Parcelable.write(kudoShippingDistrict.mCity, parcel, flags, identityMap);
      parcel.writeInt(kudoShippingDistrict.mDistrictId);
    }
  }

  @Override
  public KudoShippingDistrict getParcel() {
    return kudoShippingDistrict;
  }

  public static KudoShippingDistrict read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this district was already rebuilt in this pass, so the same instance is
    // returned.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (KudoShippingDistrict) identityMap.get(identity);
    } else {
      // The district is stored before its city is read, so a city whose district list leads back
      // here gets this instance.
      int key = identityMap.reserve();
      KudoShippingDistrict kudoShippingDistrict = new KudoShippingDistrict();
      identityMap.put(key, kudoShippingDistrict);
      kudoShippingDistrict.mDistrictName = parcel.readString();
      kudoShippingDistrict.mCity = KudoShippingCity$$Parcelable.read(parcel, identityMap);
      kudoShippingDistrict.mDistrictId = parcel.readInt();
      identityMap.put(identity, kudoShippingDistrict);
      return kudoShippingDistrict;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<KudoShippingDistrict$$Parcelable> CREATOR = new android.os.Parcelable.Creator<KudoShippingDistrict$$Parcelable>() {
    @Override
    public KudoShippingDistrict$$Parcelable[] newArray(int size) {
      return new KudoShippingDistrict$$Parcelable[size];
    }

    @Override
    public KudoShippingDistrict$$Parcelable createFromParcel(Parcel parcel) {
      // Starts a fresh map, matching the fresh one writeToParcel uses.
      return new KudoShippingDistrict$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
