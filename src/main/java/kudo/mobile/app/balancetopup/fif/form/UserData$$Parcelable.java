/*
 * Writes a UserData to a Parcel and rebuilds it, so the user's profile details can travel between
 * Android components. Each object is written as an identity int and, on its first occurrence, six
 * strings in a fixed order. Repeated references within one IdentityCollection are written as the
 * identity alone and read back as the same instance.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserData$$Parcelable implements Parcelable, ParcelWrapper<UserData> {
  private UserData userData;

  public UserData$$Parcelable(UserData userData) {
    this.userData = userData;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userData, parcel, flags, new IdentityCollection());
  }

  public static void write(UserData userData, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(userData);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key returned by put is written so that read can register the rebuilt object under the
      // same identity.
      parcel.writeInt(identitySet.put(userData));
      // The order is email, birth date, address, full name, phone, zip code, and read uses the
      // same order. Reordering either side would shift every later field into the wrong slot.
      parcel.writeString(userData.mEmail);
      parcel.writeString(userData.mDateOfBirth);
      parcel.writeString(userData.mLivingAddress);
      parcel.writeString(userData.mFullName);
      parcel.writeString(userData.mFirstNoHp);
      parcel.writeString(userData.mLivingAddressZipCode);
    }
  }

  @Override
  public UserData getParcel() {
    return userData;
  }

  public static final Creator<UserData$$Parcelable> CREATOR = new Creator<UserData$$Parcelable>() {
    @Override
    public UserData$$Parcelable createFromParcel(Parcel parcel) {
      return new UserData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UserData$$Parcelable[] newArray(int size) {
      return new UserData$$Parcelable[size];
    }
  };

  public static UserData read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      // A reserved but unfilled identity marks an instance loop and ends deserialization with an
      // exception.
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserData) identitySet.get(identity);
    } else {
      int index = identitySet.reserve();
      UserData userData = new UserData();
      identitySet.put(index, userData);
      userData.mEmail = parcel.readString();
      userData.mDateOfBirth = parcel.readString();
      userData.mLivingAddress = parcel.readString();
      userData.mFullName = parcel.readString();
      userData.mFirstNoHp = parcel.readString();
      userData.mLivingAddressZipCode = parcel.readString();
      identitySet.put(identity, userData);
      return userData;
    }
  }
}
