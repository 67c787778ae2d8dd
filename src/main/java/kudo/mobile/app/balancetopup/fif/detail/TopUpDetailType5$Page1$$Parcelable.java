/*
 * Copies a TopUpDetailType5.Page1 to and from a Parcel. write puts down an identity key, the
 * description list as a count plus entries, the header, the step list, and the two inherited
 * BaseTopUpDetail fields. read reverses this in the same order. Child adapters share one identity
 * map, so an object that appears more than once comes back as a single instance.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$PackageHelper;
import kudo.mobile.app.wallet.entity.deposit.TopUpDescription;
import kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType5$Page1$$Parcelable
    implements Parcelable, ParcelWrapper<TopUpDetailType5.Page1> {
  private TopUpDetailType5.Page1 page1;

  public TopUpDetailType5$Page1$$Parcelable(TopUpDetailType5.Page1 page1) {
    this.page1 = page1;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(this.page1, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType5.Page1 page1, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(page1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(page1));
      // A null list is written as -1 so the reader can tell it apart from an empty list, which is
      // written as 0.
      if (page1.mTopUpDescriptionList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(page1.mTopUpDescriptionList.size());
        Iterator<TopUpDescription> iterator = page1.mTopUpDescriptionList.iterator();
        while (iterator.hasNext()) {
          TopUpDescription topUpDescription = iterator.next();
          // Each entry goes through its own adapter with the shared map. The same instance listed
          // twice is written in full once and then only as its key.
          TopUpDescription$$Parcelable.write(topUpDescription, parcel, flags, identityMap);
        }
      }
      // Header and step list follow the list; read expects exactly this order.
      LoanHeaderInfo$$Parcelable.write(page1.mLoanHeaderInfo, parcel, flags, identityMap);
      TopUpStepListDescription$$Parcelable.write(page1.mTopUpStepListDescription, parcel, flags, identityMap);
      // Inherited fields are reached through the package helper, as in the outer type's adapter.
      parcel.writeInt(BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FG$mUiType(page1));
      parcel.writeString(BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FG$mNotifLimitSaldo(page1));
    }
  }

  public int describeContents() {
    return 0;
  }

  public TopUpDetailType5.Page1 getParcel() {
    return this.page1;
  }

  public static final Parcelable.Creator<TopUpDetailType5$Page1$$Parcelable> CREATOR = new Creator<TopUpDetailType5$Page1$$Parcelable>() {
    @SuppressWarnings({"unchecked"})
    public TopUpDetailType5$Page1$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpDetailType5$Page1$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TopUpDetailType5$Page1$$Parcelable[] newArray(int size) {
      return new TopUpDetailType5$Page1$$Parcelable[size];
    }
  };

  @SuppressWarnings({"unchecked"})
  public static TopUpDetailType5.Page1 read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TopUpDetailType5.Page1) identityMap.get(identity);
    }
    int key = identityMap.reserve();
    TopUpDetailType5.Page1 page1 = new TopUpDetailType5.Page1();
    identityMap.put(key, page1);
    // Example: a count of 2 builds an ArrayList with capacity 2 and reads two descriptions. A
    // count of -1 leaves the list null, and 0 gives an empty list.
    int count = parcel.readInt();
    ArrayList<TopUpDescription> descriptions;
    if (count < 0) {
      descriptions = null;
    } else {
      descriptions = new ArrayList<TopUpDescription>(count);
      for (int i = 0; i < count; i++) {
        // Each entry may be a back-reference to an instance read earlier, and then it resolves to
        // that same object.
        TopUpDescription topUpDescription = TopUpDescription$$Parcelable.read(parcel, identityMap);
        descriptions.add(topUpDescription);
      }
    }
    page1.mTopUpDescriptionList = descriptions;
    // Header and step list are read with the shared map, matching the order write used.
    page1.mLoanHeaderInfo = LoanHeaderInfo$$Parcelable.read(parcel, identityMap);
    page1.mTopUpStepListDescription = TopUpStepListDescription$$Parcelable.read(parcel, identityMap);
    BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FS$mUiType(page1, parcel.readInt());
    BaseTopUpDetail$$PackageHelper.accessBaseTopUpDetail$FS$mNotifLimitSaldo(page1, parcel.readString());
    // Registered under the parcel's key once fully built, so later references resolve to it.
    identityMap.put(identity, page1);
    return page1;
  }
}
