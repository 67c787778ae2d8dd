/*
 * Moves a UserTiered through an Android Parcel with Parceler's identity scheme, which is how the
 * registration steps hand the person on. writeToParcel and CREATOR each open a fresh
 * IdentityCollection, shared by the static write and read for that pass. A first sighting is an
 * identity int followed by five strings; a repeat is the identity alone and is read back as the
 * same object.
 */
package kudo.mobile.app.entity.registration.tiered;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one UserTiered for Android Parcel transport. getParcel returns the wrapped object.
 */
public class UserTiered$$Parcelable implements Parcelable, ParcelWrapper<UserTiered> {
  private UserTiered userTiered$$0;
  public static final Parcelable.Creator<UserTiered$$Parcelable> CREATOR
      = new Parcelable.Creator<UserTiered$$Parcelable>() {
    @Override
    public UserTiered$$Parcelable createFromParcel(Parcel parcel) {
      // The new identity map matches the one writeToParcel starts, so identity numbers are read
      // back under the same numbering.
      return new UserTiered$$Parcelable(UserTiered$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public UserTiered$$Parcelable[] newArray(int size) {
      return new UserTiered$$Parcelable[size];
    }
  };

  public UserTiered$$Parcelable(UserTiered userTiered) {
    userTiered$$0 = userTiered;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userTiered$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(UserTiered userTiered, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(userTiered);
    // -1 means this instance has not yet been written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the user and returns the identity that read will key the rebuilt object by.
      parcel.writeInt(identityMap.put(userTiered));
      // This field order is the wire format; read takes the same fields in the same order.
      parcel.writeString(userTiered.mName);
      parcel.writeString(userTiered.mPhone);
      parcel.writeString(userTiered.mEmail);
      // Fields never set, such as the Facebook id of a user built without one, travel as null and
      // come back null.
      parcel.writeString(userTiered.mFacebookId);
      parcel.writeString(userTiered.mReferralCode);
    }
  }

  @Override
  public UserTiered getParcel() {
    return userTiered$$0;
  }

  public static UserTiered read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity is a user still being filled in; meeting it again means a loop.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered) identityMap.get(identity);
    }
    // The reservation holds the slot for the new user while the five strings are read.
    int reservation = identityMap.reserve();
    UserTiered userTiered = new UserTiered();
    identityMap.put(reservation, userTiered);
    userTiered.mName = parcel.readString();
    userTiered.mPhone = parcel.readString();
    userTiered.mEmail = parcel.readString();
    userTiered.mFacebookId = parcel.readString();
    userTiered.mReferralCode = parcel.readString();
    // Keying the finished user under the parcel's identity makes a later repeat return this
    // instance.
    identityMap.put(identity, userTiered);
    return userTiered;
  }

  @Override
  public int describeContents() {
    // Only strings are written, so there are no file descriptors to flag.
    return 0;
  }
}
