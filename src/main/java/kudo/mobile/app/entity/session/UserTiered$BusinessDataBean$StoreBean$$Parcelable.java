/*
 * Parcels a UserTiered.BusinessDataBean.StoreBean as an identity key followed by its type name,
 * type id and image, and reads them back in that order into a bean made with the no-argument
 * constructor. It is reached through the BusinessDataBean wrapper, which hands down its
 * IdentityCollection. It can also be used on its own through CREATOR and writeToParcel, each of
 * which starts a fresh collection.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$BusinessDataBean$StoreBean$$Parcelable implements Parcelable, ParcelWrapper<UserTiered.BusinessDataBean.StoreBean> {

  public static final Parcelable.Creator<UserTiered$BusinessDataBean$StoreBean$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$BusinessDataBean$StoreBean$$Parcelable>() {
    @Override
    public final UserTiered$BusinessDataBean$StoreBean$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$BusinessDataBean$StoreBean$$Parcelable(UserTiered$BusinessDataBean$StoreBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$BusinessDataBean$StoreBean$$Parcelable[] newArray(int size) {
      return new UserTiered$BusinessDataBean$StoreBean$$Parcelable[size];
    }
  };
  private UserTiered.BusinessDataBean.StoreBean storeBean;

  public UserTiered$BusinessDataBean$StoreBean$$Parcelable(UserTiered.BusinessDataBean.StoreBean storeBean) {
    this.storeBean = storeBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storeBean, parcel, flags, new IdentityCollection());
  }

  /**
   * The string, int, string sequence is fixed, and read calls readString, readInt, readString in
   * the same slots. Swapping mTypeName and mTypeId here alone would misread both.
   */
  public static void write(UserTiered.BusinessDataBean.StoreBean storeBean, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(storeBean);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(storeBean));
      parcel.writeString(storeBean.mTypeName);
      parcel.writeInt(storeBean.mTypeId);
      parcel.writeString(storeBean.mImage);
    }
  }

  @Override
  public UserTiered.BusinessDataBean.StoreBean getParcel() {
    return storeBean;
  }

  /**
   * A known key returns the stored object. A key that is merely reserved throws, because the
   * object it names is still mid-read.
   */
  public static UserTiered.BusinessDataBean.StoreBean read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered.BusinessDataBean.StoreBean) identitySet.get(identity);
    }
    int reservation = identitySet.reserve();
    UserTiered.BusinessDataBean.StoreBean storeBean = new UserTiered.BusinessDataBean.StoreBean();
    identitySet.put(reservation, storeBean);
    storeBean.mTypeName = parcel.readString();
    storeBean.mTypeId = parcel.readInt();
    storeBean.mImage = parcel.readString();
    // Recording the finished object under the parcel's key lets any later occurrence of the same
    // key return this instance.
    identitySet.put(identity, storeBean);
    return storeBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
