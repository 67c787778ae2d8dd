/*
 * Parcels a UserTiered.AccountBean as an identity key followed by seven strings, and rebuilds it
 * by reading the same strings back in the same order. The static write and read are also called
 * from the UserTiered wrapper with its shared IdentityCollection. As a result, one instance
 * referenced more than once in an operation is stored once and restored as one object.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$AccountBean$$Parcelable implements Parcelable, ParcelWrapper<UserTiered.AccountBean> {

  public static final Parcelable.Creator<UserTiered$AccountBean$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$AccountBean$$Parcelable>() {
    @Override
    public final UserTiered$AccountBean$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$AccountBean$$Parcelable(UserTiered$AccountBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$AccountBean$$Parcelable[] newArray(int size) {
      return new UserTiered$AccountBean$$Parcelable[size];
    }
  };
  private UserTiered.AccountBean accountBean;

  public UserTiered$AccountBean$$Parcelable(UserTiered.AccountBean accountBean) {
    this.accountBean = accountBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(accountBean, parcel, flags, new IdentityCollection());
  }

  /**
   * The order here is the wire format: mEmail, mKeyOtp, mUsername, mPhonenumber, mEmailStatus,
   * mAvatar, mUpdateProfileToken. It differs from the field declaration order, and read must
   * follow this list exactly.
   */
  public static void write(UserTiered.AccountBean accountBean, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(accountBean);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(accountBean));
      parcel.writeString(accountBean.mEmail);
      parcel.writeString(accountBean.mKeyOtp);
      parcel.writeString(accountBean.mUsername);
      parcel.writeString(accountBean.mPhonenumber);
      parcel.writeString(accountBean.mEmailStatus);
      parcel.writeString(accountBean.mAvatar);
      parcel.writeString(accountBean.mUpdateProfileToken);
    }
  }

  @Override
  public UserTiered.AccountBean getParcel() {
    return accountBean;
  }

  /**
   * A key that already holds an object returns that object. A key that is only reserved means that
   * object's read has not finished, so the call stops with an exception instead of returning an
   * empty slot.
   */
  public static UserTiered.AccountBean read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered.AccountBean) identitySet.get(identity);
    }
    // Reserving before the strings are read mirrors write, where put was called before any field
    // was written.
    int reservation = identitySet.reserve();
    UserTiered.AccountBean accountBean = new UserTiered.AccountBean();
    identitySet.put(reservation, accountBean);
    accountBean.mEmail = parcel.readString();
    accountBean.mKeyOtp = parcel.readString();
    accountBean.mUsername = parcel.readString();
    accountBean.mPhonenumber = parcel.readString();
    accountBean.mEmailStatus = parcel.readString();
    accountBean.mAvatar = parcel.readString();
    accountBean.mUpdateProfileToken = parcel.readString();
    identitySet.put(identity, accountBean);
    return accountBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
