/*
 * Parcels a TopUpDetailType4 in three steps. First it writes the object's identity, then its two
 * pages through the TopUpDetailType3 Page2 and Page3 wrappers, then the inherited mUiType and
 * mNotifLimitSaldo. mPage1 has type TopUpDetailType3.Page2 and mPage2 has type Page3, so the
 * numbers in the field names do not match the wrappers used. As in the other wrappers, one
 * IdentityCollection per top-level write or read lets a repeated instance appear once.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType4$$Parcelable implements Parcelable, ParcelWrapper<TopUpDetailType4> {
  private TopUpDetailType4 topUpDetailType4;
  public static final Creator<TopUpDetailType4$$Parcelable> CREATOR = new Creator<TopUpDetailType4$$Parcelable>() {
    @Override public TopUpDetailType4$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpDetailType4$$Parcelable(TopUpDetailType4$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public TopUpDetailType4$$Parcelable[] newArray(int size) {
      return new TopUpDetailType4$$Parcelable[size];
    }
  };

  public TopUpDetailType4$$Parcelable(TopUpDetailType4 topUpDetailType4) {
    this.topUpDetailType4 = topUpDetailType4;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(topUpDetailType4, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType4 topUpDetailType4, Parcel parcel, int i, IdentityCollection identityMap) {
      int identity = identityMap.getKey(topUpDetailType4);
    // an instance already written is stored as a reference to its identity
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(topUpDetailType4));
      // Example: if mPage1 and mPage2 share one TopUpInvoice instance, it is written in full
      // inside mPage1 and only as its identity inside mPage2. The nested read then gets the same
      // map to return one object for both pages.
      TopUpDetailType3$Page2$$Parcelable.write(topUpDetailType4.mPage1, parcel, i, identityMap);
      TopUpDetailType3$Page3$$Parcelable.write(topUpDetailType4.mPage2, parcel, i, identityMap);
      parcel.writeInt(topUpDetailType4.mUiType);
      parcel.writeString(topUpDetailType4.mNotifLimitSaldo);
    }
  }

  @Override public TopUpDetailType4 getParcel() {
    return topUpDetailType4;
  }

  public static TopUpDetailType4 read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
    // a known identity is either a cycle still being built or an instance already read
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		return (TopUpDetailType4)identityMap.get(identity);
    } else {
      int reservation = identityMap.reserve();
      TopUpDetailType4 topUpDetailType4 = new TopUpDetailType4();
      identityMap.put(reservation, topUpDetailType4);
      topUpDetailType4.mPage1 = TopUpDetailType3$Page2$$Parcelable.read(parcel, identityMap);
      topUpDetailType4.mPage2 = TopUpDetailType3$Page3$$Parcelable.read(parcel, identityMap);
      // The base fields are read after both pages, in the order write put them: the int before the
      // string.
      topUpDetailType4.mUiType = parcel.readInt();
      topUpDetailType4.mNotifLimitSaldo = parcel.readString();
      identityMap.put(identity, topUpDetailType4);
      return topUpDetailType4;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
