/*
 * Moves a User through an Android Parcel one field at a time. Write and read use the same fixed
 * sequence of ints, strings, longs and doubles, and that sequence is the only format. Both are
 * keyed by an IdentityCollection that is made fresh for each parcel, so a User that appears twice
 * comes back as one shared instance. Changing a User field needs the same change, at the same
 * position, in both methods.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.session.User> {

  /**
   * Android looks up this field by the exact name CREATOR; each unparcel starts a new identity
   * registry.
   */
  public static final Parcelable.Creator<User$$Parcelable> CREATOR =
      new Creator<User$$Parcelable>() {
        @Override public User$$Parcelable createFromParcel(Parcel parcel) {
          return new User$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override public User$$Parcelable[] newArray(int size) {
          return new User$$Parcelable[size];
        }
      };

  private kudo.mobile.app.entity.session.User user;

  public User$$Parcelable(kudo.mobile.app.entity.session.User user) {
    this.user = user;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh registry here means identities are shared only within this one write.
    write(user, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.session.User user, Parcel parcel, int flags,
      IdentityCollection identityRegistry) {
    // A User already written in this parcel is sent as its key alone; its fields are not written
    // again.
    int identity = identityRegistry.getKey(user);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The registry key is written before the fields so that read can map it to the rebuilt
      // object.
      parcel.writeInt(identityRegistry.put(user));
      // The position of each value must match read below; if cityId and emailStatus swapped places
      // on one side only, both being ints, the values would swap silently.
      parcel.writeInt(user.getProvinceId());
      parcel.writeString(user.getShopImage());
      parcel.writeString(user.getReferrerCode());
      parcel.writeString(user.getPhonenumber());
      parcel.writeLong(user.getAgentId());
      parcel.writeString(user.getFirstName());
      parcel.writeDouble(user.getBalance());
      parcel.writeString(user.getEmail());
      parcel.writeString(user.getReferralCommission());
      parcel.writeString(user.getFacebookId());
      // The field is written directly because getFullName returns first and last names joined, not
      // the stored full name.
      parcel.writeString(user.mFullName);
      parcel.writeString(user.getToken());
      parcel.writeString(user.getNis());
      parcel.writeDouble(user.getCommission());
      parcel.writeDouble(user.getTransaction());
      parcel.writeInt(user.getStoreType());
      // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
      parcel.writeInt(user.getShopPin() ? 1 : 0);
      parcel.writeInt(user.getShop() ? 1 : 0);
      parcel.writeInt(user.getActiveStatus());
      parcel.writeString(user.getReferralCode());
      parcel.writeString(user.getFirstLogin());
      parcel.writeInt(user.getEmailStatus());
      parcel.writeInt(user.getCityId());
      parcel.writeString(user.getRejectionCause());
      parcel.writeString(user.getLastName());
      parcel.writeString(user.getAvatar());
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public User getParcel() {
    return user;
  }

  public static kudo.mobile.app.entity.session.User read(Parcel parcel,
      IdentityCollection identityRegistry) {
    int identity = parcel.readInt();
    // A key seen before returns the same User instance; a key that is only reserved means that
    // object is still being built, so the reference cannot be resolved.
    if (identityRegistry.containsKey(identity)) {
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.session.User) identityRegistry.get(identity);
    }

    // The reserved slot is filled before any field is read, so the object is registered while it
    // is under construction.
    int newId = identityRegistry.reserve();
    kudo.mobile.app.entity.session.User returnValue = new kudo.mobile.app.entity.session.User();
    identityRegistry.put(newId, returnValue);
    returnValue.setProvinceId(parcel.readInt());
    returnValue.setShopImage(parcel.readString());
    returnValue.setReferrerCode(parcel.readString());
    returnValue.setPhonenumber(parcel.readString());
    returnValue.setAgentId(parcel.readLong());
    returnValue.setFirstName(parcel.readString());
    returnValue.setBalance(parcel.readDouble());
    returnValue.setEmail(parcel.readString());
    returnValue.setReferralCommission(parcel.readString());
    returnValue.setFacebookId(parcel.readString());
    returnValue.setFullName(parcel.readString());
    // User has no token setter, so the package-private field is assigned directly; this works only
    // because both classes share a package.
    returnValue.mToken = parcel.readString();
    returnValue.setNis(parcel.readString());
    // Commission and transaction also lack setters and are set through their fields directly.
    returnValue.mCommission = parcel.readDouble();
    returnValue.mTransaction = parcel.readDouble();
    returnValue.setStoreType(parcel.readInt());
    returnValue.setShopPin(parcel.readInt() == 1);
    returnValue.setShop(parcel.readInt() == 1);
    returnValue.setActiveStatus(parcel.readInt());
    returnValue.setReferralCode(parcel.readString());
    returnValue.setFirstLogin(parcel.readString());
    returnValue.setEmailStatus(parcel.readInt());
    returnValue.setCityId(parcel.readInt());
    returnValue.setRejectionCause(parcel.readString());
    returnValue.setLastName(parcel.readString());
    returnValue.setAvatar(parcel.readString());
    // Storing the object under the writer's key makes later references to that key return this
    // instance.
    identityRegistry.put(identity, returnValue);
    return returnValue;
  }
}
