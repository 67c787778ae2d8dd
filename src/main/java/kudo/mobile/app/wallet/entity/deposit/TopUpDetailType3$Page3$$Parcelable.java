/*
 * Serializes a TopUpDetailType3.Page3 into an Android Parcel as a manual detail, an invoice and
 * manual information. Each goes through its own wrapper, and all share the caller's
 * IdentityCollection. This wrapper is used for page3 of TopUpDetailType3 and for page2 of
 * TopUpDetailType4. Every object written starts with its identity int, so read checks that int
 * against the map before building anything.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType3$Page3$$Parcelable implements Parcelable, ParcelWrapper<TopUpDetailType3.Page3> {
  private TopUpDetailType3.Page3 page3;
  public static final Creator<TopUpDetailType3$Page3$$Parcelable> CREATOR = new Creator<TopUpDetailType3$Page3$$Parcelable>() {
    @Override public TopUpDetailType3$Page3$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpDetailType3$Page3$$Parcelable(TopUpDetailType3$Page3$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public TopUpDetailType3$Page3$$Parcelable[] newArray(int size) {
      return new TopUpDetailType3$Page3$$Parcelable[size];
    }
  };

  public TopUpDetailType3$Page3$$Parcelable(TopUpDetailType3.Page3 page3) {
    this.page3 = page3;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(page3, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType3.Page3 page3, Parcel parcel, int i, IdentityCollection identityMap) {
      int identity = identityMap.getKey(page3);
    // an instance already written is stored as a reference to its identity
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The identity goes out before the nested objects, so any later reference to this same Page3
      // in the parcel is only that int.
      parcel.writeInt(identityMap.put(page3));
      // The order is detail, then invoice, then information, and read follows it exactly.
      TopUpDetailManual$$Parcelable.write(page3.mTopUpDetailManual, parcel, i, identityMap);
      TopUpInvoice$$Parcelable.write(page3.mTopUpInvoice, parcel, i, identityMap);
      TopUpInformationManual$$Parcelable.write(page3.mTopUpInformationManual, parcel, i, identityMap);
    }
  }

  @Override public TopUpDetailType3.Page3 getParcel() {
    return page3;
  }

  public static TopUpDetailType3.Page3 read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
    // a known identity is either a cycle still being built or an instance already read
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		return (TopUpDetailType3.Page3)identityMap.get(identity);
    } else {
      int reservation = identityMap.reserve();
      TopUpDetailType3.Page3 page3 = new TopUpDetailType3.Page3();
      // The new Page3 is registered before its nested objects are read. It is kept under the
      // parcel's identity once all three are set.
      identityMap.put(reservation, page3);
      page3.mTopUpDetailManual = TopUpDetailManual$$Parcelable.read(parcel, identityMap);
      page3.mTopUpInvoice = TopUpInvoice$$Parcelable.read(parcel, identityMap);
      page3.mTopUpInformationManual = TopUpInformationManual$$Parcelable.read(parcel, identityMap);
      identityMap.put(identity, page3);
      return page3;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
