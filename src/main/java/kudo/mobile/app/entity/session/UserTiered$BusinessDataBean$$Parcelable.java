/*
 * Parcels a UserTiered.BusinessDataBean as an identity key and the mHaveStore int, followed by its
 * StoreBean and JobType, each through that type's own static write and read. The same
 * IdentityCollection is passed down, so the keys given to the nested objects follow the parent's
 * key and line up between writing and reading. Reading builds the bean with its no-argument
 * constructor and assigns the fields directly.
 */
package kudo.mobile.app.entity.session;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.entity.registration.tiered.JobType$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTiered$BusinessDataBean$$Parcelable implements Parcelable, ParcelWrapper<UserTiered.BusinessDataBean> {

  public static final Parcelable.Creator<UserTiered$BusinessDataBean$$Parcelable> CREATOR = new Parcelable.Creator<UserTiered$BusinessDataBean$$Parcelable>() {
    @Override
    public final UserTiered$BusinessDataBean$$Parcelable createFromParcel(Parcel parcel) {
      return new UserTiered$BusinessDataBean$$Parcelable(UserTiered$BusinessDataBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final UserTiered$BusinessDataBean$$Parcelable[] newArray(int size) {
      return new UserTiered$BusinessDataBean$$Parcelable[size];
    }
  };
  private UserTiered.BusinessDataBean businessDataBean;

  public UserTiered$BusinessDataBean$$Parcelable(UserTiered.BusinessDataBean businessDataBean) {
    this.businessDataBean = businessDataBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(businessDataBean, parcel, flags, new IdentityCollection());
  }

  /**
   * mHaveStore is written before the nested objects. The nested writers append their own key and
   * fields, so everything after this point in the parcel also depends on them keeping their order.
   */
  public static void write(UserTiered.BusinessDataBean businessDataBean, Parcel parcel, int flags, IdentityCollection identitySet) {
    int identity = identitySet.getKey(businessDataBean);
    if (identity != -1) {
      // Already written: only its identity is stored.
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(businessDataBean));
      parcel.writeInt(businessDataBean.mHaveStore);
      UserTiered$BusinessDataBean$StoreBean$$Parcelable.write(businessDataBean.mStore, parcel, flags, identitySet);
      JobType$$Parcelable.write(businessDataBean.mJobType, parcel, flags, identitySet);
    }
  }

  @Override
  public UserTiered.BusinessDataBean getParcel() {
    return businessDataBean;
  }

  /**
   * Returns the already-read instance for a known key. A key found only reserved throws, since the
   * object for it is still being read.
   */
  public static UserTiered.BusinessDataBean read(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  "
          + "This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserTiered.BusinessDataBean) identitySet.get(identity);
    }
    // Reserving before the StoreBean and JobType are read mirrors write, which registered this
    // bean before writing its children.
    int reservation = identitySet.reserve();
    UserTiered.BusinessDataBean businessDataBean = new UserTiered.BusinessDataBean();
    identitySet.put(reservation, businessDataBean);
    businessDataBean.mHaveStore = parcel.readInt();
    businessDataBean.mStore = UserTiered$BusinessDataBean$StoreBean$$Parcelable.read(parcel, identitySet);
    businessDataBean.mJobType = JobType$$Parcelable.read(parcel, identitySet);
    identitySet.put(identity, businessDataBean);
    return businessDataBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
