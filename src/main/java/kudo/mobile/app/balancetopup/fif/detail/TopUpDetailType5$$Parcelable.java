/*
 * Copies a TopUpDetailType5 to and from a Parcel. write puts down an identity key, the nested
 * Page1 through its own adapter, the show-description flag, and the two fields inherited from
 * BaseTopUpDetail. read takes them back in that order. The same identity map is passed down, so
 * objects shared between levels are written once.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$PackageHelper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType5$$Parcelable
    implements Parcelable, ParcelWrapper<TopUpDetailType5> {
  private TopUpDetailType5 topUpDetailType5;

  public TopUpDetailType5$$Parcelable(TopUpDetailType5 topUpDetailType5) {
    this.topUpDetailType5 = topUpDetailType5;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(this.topUpDetailType5, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType5 topUpDetailType5, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written yet in this parcel. Otherwise only the key is
    // written.
    int identity = identityMap.getKey(topUpDetailType5);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(topUpDetailType5));
      // Page1 gets the same identityMap, so keys stay unique across the whole object graph.
      TopUpDetailType5$Page1$$Parcelable.write(topUpDetailType5.mPage1, parcel, flags, identityMap);
      // The boolean is stored as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(topUpDetailType5.mShowTopupDescription ? 1 : 0);
      // These two fields live in BaseTopUpDetail in another package, so they are reached through
      // the helper in that package.
      parcel.writeInt(BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FG$mUiType(topUpDetailType5));
      parcel.writeString(BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FG$mNotifLimitSaldo(topUpDetailType5));
    }
  }

  public int describeContents() {
    return 0;
  }

  public TopUpDetailType5 getParcel() {
    return this.topUpDetailType5;
  }

  public static final Parcelable.Creator<TopUpDetailType5$$Parcelable> CREATOR = new Creator<TopUpDetailType5$$Parcelable>() {
    @SuppressWarnings({"unchecked"})
    public TopUpDetailType5$$Parcelable createFromParcel(Parcel parcel) {
      // A new identity map per top-level parcel; nested reads share it.
      return new TopUpDetailType5$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TopUpDetailType5$$Parcelable[] newArray(int size) {
      return new TopUpDetailType5$$Parcelable[size];
    }
  };

  @SuppressWarnings({"unchecked"})
  public static TopUpDetailType5 read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TopUpDetailType5) identityMap.get(identity);
    }
    // Reserved before Page1 is read, which mirrors write assigning this key before writing the
    // children.
    int key = identityMap.reserve();
    TopUpDetailType5 topUpDetailType5 = new TopUpDetailType5();
    identityMap.put(key, topUpDetailType5);
    topUpDetailType5.mPage1 = TopUpDetailType5$Page1$$Parcelable.read(parcel, identityMap);
    // Must come right after Page1 and before the int and string below, matching the write order.
    topUpDetailType5.mShowTopupDescription = parcel.readInt() == 1;
    BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FS$mUiType(topUpDetailType5, parcel.readInt());
    BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FS$mNotifLimitSaldo(topUpDetailType5, parcel.readString());
    // Registered under the parcel's key so later references to the same key return this object.
    identityMap.put(identity, topUpDetailType5);
    return topUpDetailType5;
  }
}
