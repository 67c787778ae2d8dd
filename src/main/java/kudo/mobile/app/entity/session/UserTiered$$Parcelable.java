/*
 * Wraps a UserTiered so it can be placed in an Android Parcel and rebuilt from one. Its fields are
 * written in a fixed order and read back in the same order. Each nested bean is handed to that
 * bean's own wrapper, and all of them share one IdentityCollection per operation. An instance met
 * twice in one operation is written once and is then referred to by its integer key. The Creator
 * and writeToParcel each start a fresh collection, which keeps the keys assigned on write in step
 * with those assigned on read.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$$Parcelable implements Parcelable, ParcelWrapper<UserTiered> {

  public static final Parcelable.Creator<UserTiered$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$$Parcelable>() {
    @Override
    public final UserTiered$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$$Parcelable(UserTiered$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$$Parcelable[] newArray(int size) {
      return new UserTiered$$Parcelable[size];
    }
  };
  private UserTiered userTiered;

  public UserTiered$$Parcelable(UserTiered userTiered) {
    this.userTiered = userTiered;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userTiered, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key, then the fields in exactly the order read expects. Moving, adding or
   * removing a line here without the same change in read shifts every later value.
   */
  public static void write(UserTiered userTiered, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(userTiered);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new key; a later reference to the same instance
      // writes only that key.
      parcel.writeInt(identitySet.put(userTiered));
      UserTiered$UserInfoBean$$Parcelable.write(userTiered.mUserInfo, parcel, flags, identitySet);
      parcel.writeString(userTiered.mRejectionType);
      parcel.writeString(userTiered.mRejectionCause);
      UserTiered$BusinessDataBean$$Parcelable.write(userTiered.mBusinessData, parcel, flags, identitySet);
      parcel.writeInt(userTiered.mActiveStatus);
      UserTiered$ImageBean$$Parcelable.write(userTiered.mImage, parcel, flags, identitySet);
      UserTiered$StoreDataBean$$Parcelable.write(userTiered.mStoreAddress, parcel, flags, identitySet);
      UserTiered$AccountBean$$Parcelable.write(userTiered.mAccount, parcel, flags, identitySet);
    }
  }

  @Override
  public UserTiered getParcel() {
    return userTiered;
  }

  /**
   * Reads the key and returns the already built instance if the key is known. Otherwise it creates
   * an empty UserTiered and fills it in write's order.
   */
  public static UserTiered read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered) identitySet.get(identity);
    }
    int reservation = identitySet.reserve();
    UserTiered userTiered = new UserTiered();
    identitySet.put(reservation, userTiered);
    userTiered.mUserInfo = UserTiered$UserInfoBean$$Parcelable.read(parcel, identitySet);
    userTiered.mRejectionType = parcel.readString();
    userTiered.mRejectionCause = parcel.readString();
    userTiered.mBusinessData = UserTiered$BusinessDataBean$$Parcelable.read(parcel, identitySet);
    userTiered.mActiveStatus = parcel.readInt();
    userTiered.mImage = UserTiered$ImageBean$$Parcelable.read(parcel, identitySet);
    userTiered.mStoreAddress = UserTiered$StoreDataBean$$Parcelable.read(parcel, identitySet);
    userTiered.mAccount = UserTiered$AccountBean$$Parcelable.read(parcel, identitySet);
    identitySet.put(identity, userTiered);
    return userTiered;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
