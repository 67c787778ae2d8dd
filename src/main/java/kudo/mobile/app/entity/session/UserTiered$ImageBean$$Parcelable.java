/*
 * Parcels a UserTiered.ImageBean as an identity key and two strings, mPhotoSelfie first and
 * mPhotoKtp second, and restores them in that order. Shared identity handling means an ImageBean
 * reached more than once in one write is stored once and comes back as one shared object.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$ImageBean$$Parcelable implements Parcelable, ParcelWrapper<UserTiered.ImageBean> {

  public static final Parcelable.Creator<UserTiered$ImageBean$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$ImageBean$$Parcelable>() {
    @Override
    public final UserTiered$ImageBean$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$ImageBean$$Parcelable(UserTiered$ImageBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$ImageBean$$Parcelable[] newArray(int size) {
      return new UserTiered$ImageBean$$Parcelable[size];
    }
  };
  private UserTiered.ImageBean imageBean;

  public UserTiered$ImageBean$$Parcelable(UserTiered.ImageBean imageBean) {
    this.imageBean = imageBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(imageBean, parcel, flags, new IdentityCollection());
  }

  /**
   * getKey gives -1 for an instance not yet in this collection. Any other value means the instance
   * was already written earlier in the same operation.
   */
  public static void write(UserTiered.ImageBean imageBean, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(imageBean);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(imageBean));
      parcel.writeString(imageBean.mPhotoSelfie);
      parcel.writeString(imageBean.mPhotoKtp);
    }
  }

  @Override
  public UserTiered.ImageBean getParcel() {
    return imageBean;
  }

  /**
   * For a new key, this builds an ImageBean, registers it, then reads mPhotoSelfie and mPhotoKtp
   * in write's order. Because both fields are strings, swapping the two reads would swap the
   * photos without any error.
   */
  public static UserTiered.ImageBean read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered.ImageBean) identitySet.get(identity);
    }
    int reservation = identitySet.reserve();
    UserTiered.ImageBean imageBean = new UserTiered.ImageBean();
    identitySet.put(reservation, imageBean);
    imageBean.mPhotoSelfie = parcel.readString();
    imageBean.mPhotoKtp = parcel.readString();
    identitySet.put(identity, imageBean);
    return imageBean;
  }

  /**
   * Zero, because nothing in this parcel needs special marshalling flags such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
