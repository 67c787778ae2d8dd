/*
 * Parcels a UserTiered.StoreDataBean as an identity key followed by eleven mixed int and string
 * fields, and reads them back by position. A Parcel carries no field names, so read must take the
 * same types in the same order as write. A mismatch is not detected and shifts every later value.
 * The static methods are used by the UserTiered wrapper with its shared IdentityCollection.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$StoreDataBean$$Parcelable implements Parcelable, ParcelWrapper<UserTiered.StoreDataBean> {

  public static final Parcelable.Creator<UserTiered$StoreDataBean$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$StoreDataBean$$Parcelable>() {
    @Override
    public final UserTiered$StoreDataBean$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$StoreDataBean$$Parcelable(UserTiered$StoreDataBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$StoreDataBean$$Parcelable[] newArray(int size) {
      return new UserTiered$StoreDataBean$$Parcelable[size];
    }
  };
  private UserTiered.StoreDataBean storeDataBean;

  public UserTiered$StoreDataBean$$Parcelable(UserTiered.StoreDataBean storeDataBean) {
    this.storeDataBean = storeDataBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storeDataBean, parcel, flags, new IdentityCollection());
  }

  /**
   * The sequence is: mProvinceId (int); mLatitude, mStreet, mPinLocation, mLongitude, mAddress
   * (strings); mCityId (int); mZipCode (string); mDistrictId and mSubdistrictId (ints); mLocation
   * (string). Latitude and longitude travel as strings because the bean stores them that way.
   */
  public static void write(UserTiered.StoreDataBean storeDataBean, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(storeDataBean);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(storeDataBean));
      parcel.writeInt(storeDataBean.mProvinceId);
      parcel.writeString(storeDataBean.mLatitude);
      parcel.writeString(storeDataBean.mStreet);
      parcel.writeString(storeDataBean.mPinLocation);
      parcel.writeString(storeDataBean.mLongitude);
      parcel.writeString(storeDataBean.mAddress);
      parcel.writeInt(storeDataBean.mCityId);
      parcel.writeString(storeDataBean.mZipCode);
      parcel.writeInt(storeDataBean.mDistrictId);
      parcel.writeInt(storeDataBean.mSubdistrictId);
      parcel.writeString(storeDataBean.mLocation);
    }
  }

  @Override
  public UserTiered.StoreDataBean getParcel() {
    return storeDataBean;
  }

  /**
   * A key that is already filled returns the earlier instance. A key that is only reserved throws,
   * because the object for it is still mid-read.
   */
  public static UserTiered.StoreDataBean read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered.StoreDataBean) identitySet.get(identity);
    }
    // Registering before the eleven reads keeps the collection's key numbering in step with write,
    // where put came before the fields.
    int reservation = identitySet.reserve();
    UserTiered.StoreDataBean storeDataBean = new UserTiered.StoreDataBean();
    identitySet.put(reservation, storeDataBean);
    storeDataBean.mProvinceId = parcel.readInt();
    storeDataBean.mLatitude = parcel.readString();
    storeDataBean.mStreet = parcel.readString();
    storeDataBean.mPinLocation = parcel.readString();
    storeDataBean.mLongitude = parcel.readString();
    storeDataBean.mAddress = parcel.readString();
    storeDataBean.mCityId = parcel.readInt();
    storeDataBean.mZipCode = parcel.readString();
    storeDataBean.mDistrictId = parcel.readInt();
    storeDataBean.mSubdistrictId = parcel.readInt();
    storeDataBean.mLocation = parcel.readString();
    // Maps the parcel's key to the complete bean so later back-references resolve to it.
    identitySet.put(identity, storeDataBean);
    return storeDataBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
