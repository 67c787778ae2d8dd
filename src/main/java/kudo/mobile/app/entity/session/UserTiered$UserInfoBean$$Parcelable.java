/*
 * Parcels a UserTiered.UserInfoBean as an identity key and six strings, restoring them by position
 * into a bean built with the no-argument constructor. The UserTiered wrapper writes this bean
 * first among its fields, so its key and strings come right after the UserTiered key in the
 * parcel.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$UserInfoBean$$Parcelable implements Parcelable, ParcelWrapper<UserTiered.UserInfoBean> {

  public static final Parcelable.Creator<UserTiered$UserInfoBean$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$UserInfoBean$$Parcelable>() {
    @Override
    public final UserTiered$UserInfoBean$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$UserInfoBean$$Parcelable(UserTiered$UserInfoBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$UserInfoBean$$Parcelable[] newArray(int size) {
      return new UserTiered$UserInfoBean$$Parcelable[size];
    }
  };
  private UserTiered.UserInfoBean userInfoBean;

  public UserTiered$UserInfoBean$$Parcelable(UserTiered.UserInfoBean userInfoBean) {
    this.userInfoBean = userInfoBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userInfoBean, parcel, flags, new IdentityCollection());
  }

  /**
   * The wire order is mDateOfBirth, mEmail, mTokenFacebook, mPhonenumber, mName, mGender. This
   * differs from the declaration order in UserTiered.UserInfoBean, and read follows this list, not
   * the declarations.
   */
  public static void write(UserTiered.UserInfoBean userInfoBean, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(userInfoBean);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(userInfoBean));
      parcel.writeString(userInfoBean.mDateOfBirth);
      parcel.writeString(userInfoBean.mEmail);
      parcel.writeString(userInfoBean.mTokenFacebook);
      parcel.writeString(userInfoBean.mPhonenumber);
      parcel.writeString(userInfoBean.mName);
      parcel.writeString(userInfoBean.mGender);
    }
  }

  @Override
  public UserTiered.UserInfoBean getParcel() {
    return userInfoBean;
  }

  /**
   * Follows the same key rules as the other wrappers: a filled key returns the shared instance, a
   * reserved key throws, and a new key is built and filled.
   */
  public static UserTiered.UserInfoBean read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered.UserInfoBean) identitySet.get(identity);
    }
    // From this point the bean is visible in the collection under the reserved key, before any
    // string is read.
    int reservation = identitySet.reserve();
    UserTiered.UserInfoBean userInfoBean = new UserTiered.UserInfoBean();
    identitySet.put(reservation, userInfoBean);
    userInfoBean.mDateOfBirth = parcel.readString();
    userInfoBean.mEmail = parcel.readString();
    userInfoBean.mTokenFacebook = parcel.readString();
    userInfoBean.mPhonenumber = parcel.readString();
    userInfoBean.mName = parcel.readString();
    userInfoBean.mGender = parcel.readString();
    // Once all six strings are in, the parcel's key also maps to this bean.
    identitySet.put(identity, userInfoBean);
    return userInfoBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
