/*
 * Writes an AdditionalCustomerData into an Android Parcel and rebuilds it from one. Parceler's
 * IdentityCollection lets an instance already seen in the same pass be written or read as a single
 * id instead of being written again. The CREATOR and writeToParcel each start a fresh identity
 * map. InquiryResult$$Parcelable instead calls the static write and read directly and passes in
 * its own map, so items shared within one result stay shared.
 */
package kudo.mobile.app.billpay.entity.inquiry;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdditionalCustomerData$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData> {

  /**
   * Android looks up this static field by name to rebuild the wrapper, so it must stay public,
   * static and named CREATOR.
   */
  public static final Parcelable.Creator<AdditionalCustomerData$$Parcelable> CREATOR =
      new Parcelable.Creator<AdditionalCustomerData$$Parcelable>() {
        @Override
        public AdditionalCustomerData$$Parcelable createFromParcel(Parcel parcel) {
          return new AdditionalCustomerData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AdditionalCustomerData$$Parcelable[] newArray(int size) {
          return new AdditionalCustomerData$$Parcelable[size];
        }
      };
  private kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData additionalCustomerData;

  public AdditionalCustomerData$$Parcelable(
      kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData additionalCustomerData) {
    this.additionalCustomerData = additionalCustomerData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(additionalCustomerData, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData data,
      Parcel parcel, int flags, IdentityCollection identityMap) {
    // A known instance is written as its id alone. Otherwise a new id is recorded and the two
    // strings follow, title before value, which is the order read expects.
    int identity = identityMap.getKey(data);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(data));
      parcel.writeString(data.mTitle);
      parcel.writeString(data.mValue);
    }
  }

  @Override
  public kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData getParcel() {
    return additionalCustomerData;
  }

  public static kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData read(Parcel parcel,
      IdentityCollection identityMap) {
    // read mirrors write: an id seen before returns the stored object, while a new id creates an
    // object and reads title, then value.
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved id means that object is still being built further up the call stack, so
      // returning it would hand back a half-filled instance.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData) identityMap.get(id);
      }
    } else {
      int reservedId = identityMap.reserve();
      kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData data =
          new kudo.mobile.app.billpay.entity.inquiry.AdditionalCustomerData();
      // The new object sits under a reserved slot while its fields are read and is stored under
      // the written id only once it is complete.
      identityMap.put(reservedId, data);
      data.mTitle = parcel.readString();
      data.mValue = parcel.readString();
      identityMap.put(id, data);
      return data;
    }
  }
}
