/*
 * Wraps a TopUpDetailType3 so Android can pass it in a Parcel. Its three pages and its two
 * inherited fields are written and read in one fixed order. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection. The static write and read pass that collection down to the
 * page wrappers, so an instance reachable twice is written once and read back as one object. read
 * must consume exactly what write produced, so the two field sequences have to change together.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType3$$Parcelable implements Parcelable, ParcelWrapper<TopUpDetailType3> {
  private TopUpDetailType3 topUpDetailType3;
  /**
   * Android uses the creator to rebuild the wrapper. Each call gets its own identity map, so
   * instance sharing never spans two separate parcels.
   */
  public static final Creator<TopUpDetailType3$$Parcelable> CREATOR = new Creator<TopUpDetailType3$$Parcelable>() {
    @Override public TopUpDetailType3$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpDetailType3$$Parcelable(TopUpDetailType3$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public TopUpDetailType3$$Parcelable[] newArray(int size) {
      return new TopUpDetailType3$$Parcelable[size];
    }
  };

  public TopUpDetailType3$$Parcelable(TopUpDetailType3 topUpDetailType3) {
    this.topUpDetailType3 = topUpDetailType3;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(topUpDetailType3, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType3 topUpDetailType3, Parcel parcel, int i, IdentityCollection identityMap) {
      int identity = identityMap.getKey(topUpDetailType3);
    // an instance already written is stored as a reference to its identity
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the next identity to this object, and that number goes into the parcel before
      // any field; read takes that int first.
      parcel.writeInt(identityMap.put(topUpDetailType3));
      // Pages are written in the order 1, 3, 2, not in declaration order, and read follows the
      // same order.
      TopUpDetailType3$Page1$$Parcelable.write(topUpDetailType3.mPage1, parcel, i, identityMap);
      TopUpDetailType3$Page3$$Parcelable.write(topUpDetailType3.mPage3, parcel, i, identityMap);
      TopUpDetailType3$Page2$$Parcelable.write(topUpDetailType3.mPage2, parcel, i, identityMap);
      parcel.writeInt(topUpDetailType3.mUiType);
      parcel.writeString(topUpDetailType3.mNotifLimitSaldo);
    }
  }

  @Override public TopUpDetailType3 getParcel() {
    return topUpDetailType3;
  }

  public static TopUpDetailType3 read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
    // a known identity is either a cycle still being built or an instance already read
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		return (TopUpDetailType3)identityMap.get(identity);
    } else {
      // The empty instance is put under a reserved slot before any page is read. It is stored
      // under the identity taken from the parcel only after its last field is set.
      int reservation = identityMap.reserve();
      TopUpDetailType3 topUpDetailType3 = new TopUpDetailType3();
      identityMap.put(reservation, topUpDetailType3);
      topUpDetailType3.mPage1 = TopUpDetailType3$Page1$$Parcelable.read(parcel, identityMap);
      topUpDetailType3.mPage3 = TopUpDetailType3$Page3$$Parcelable.read(parcel, identityMap);
      topUpDetailType3.mPage2 = TopUpDetailType3$Page2$$Parcelable.read(parcel, identityMap);
      topUpDetailType3.mUiType = parcel.readInt();
      topUpDetailType3.mNotifLimitSaldo = parcel.readString();
      identityMap.put(identity, topUpDetailType3);
      return topUpDetailType3;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
