/*
 * Flattens a ShippingAddress into a Parcel and rebuilds it. The address has only ints, strings and
 * one boolean, and no nested objects, so each record is an id followed by fifteen flat fields. As
 * in the other wrappers, writeToParcel and the CREATOR start a new IdentityCollection. A repeat of
 * the same address within one pass is written as its id alone, and on reading it resolves to the
 * same instance.
 */
package kudo.mobile.app.entity.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShippingAddress$$Parcelable implements Parcelable,
                                                    ParcelWrapper<ShippingAddress> {

  private ShippingAddress address;

  public static final Creator<ShippingAddress$$Parcelable> CREATOR
      = new Creator<ShippingAddress$$Parcelable>() {

            @Override
            public ShippingAddress$$Parcelable createFromParcel(
                Parcel parcel) {
              return new ShippingAddress$$Parcelable(
                  ShippingAddress$$Parcelable.read(
                      parcel, new IdentityCollection()));
            }

            @Override
            public ShippingAddress$$Parcelable[] newArray(int size) {
              return new ShippingAddress$$Parcelable[size];
            }

          };

  public ShippingAddress$$Parcelable(
      ShippingAddress address) {
    this.address = address;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ShippingAddress$$Parcelable.write(address, parcel, flags, new IdentityCollection());
  }

  public static void write(
      ShippingAddress object, Parcel parcel,
      int flags, IdentityCollection identityMap) {
    // -1 means this address has not been written yet in this pass.
    int id = identityMap.getKey(object);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      parcel.writeInt(identityMap.put(object));
      // Fifteen fields follow in a fixed order that read must match exactly; moving, adding or
      // dropping one on either side shifts every later value.
      parcel.writeInt(object.mProvinceId);
      parcel.writeInt(object.mKelurahanId);
      parcel.writeInt(object.mCityId);
      parcel.writeString(object.mDistrict);
      parcel.writeString(object.mEmail);
      // The boolean travels as an int: true writes 1 and false writes 0.
      parcel.writeInt(object.mOwnership ? 1 : 0);
      parcel.writeString(object.mKelurahan);
      parcel.writeInt(object.mAddressId);
      parcel.writeString(object.mAddress);
      parcel.writeString(object.mCity);
      parcel.writeString(object.mPostcode);
      parcel.writeInt(object.mDistrictId);
      parcel.writeString(object.mPhoneNumber);
      parcel.writeString(object.mRecipientName);
      parcel.writeString(object.mProvince);
    }
  }

  @Override
  public ShippingAddress getParcel() {
    return address;
  }

  public static ShippingAddress read(
      Parcel parcel, IdentityCollection identityMap) {
    ShippingAddress result;
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        // An id that is only reserved has no instance behind it, so reading stops with an
        // exception.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (ShippingAddress) identityMap.get(id);
    } else {
      // Register the new instance before reading its fields so cyclic references resolve to it.
      int id2 = identityMap.reserve();
      ShippingAddress address = new ShippingAddress();
      identityMap.put(id2, address);
      address.mProvinceId = parcel.readInt();
      address.mKelurahanId = parcel.readInt();
      address.mCityId = parcel.readInt();
      address.mDistrict = parcel.readString();
      address.mEmail = parcel.readString();
      // Only 1 maps back to true; any other int reads as false.
      address.mOwnership = parcel.readInt() == 1;
      address.mKelurahan = parcel.readString();
      address.mAddressId = parcel.readInt();
      address.mAddress = parcel.readString();
      address.mCity = parcel.readString();
      address.mPostcode = parcel.readString();
      address.mDistrictId = parcel.readInt();
      address.mPhoneNumber = parcel.readString();
      address.mRecipientName = parcel.readString();
      address.mProvince = parcel.readString();
      result = address;
      identityMap.put(id, result);
    }
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
