/*
 * Writes and reads a TopUpDetailType3.Page1 to and from an Android Parcel; all of its fields come
 * through TopUpDetailType1. The layout is a description string, three nested objects handled by
 * their own wrappers, a boolean, an int and a string. The static write and read share one
 * IdentityCollection with the wrapper that called them. So a nested instance such as a
 * TopUpDescription already written elsewhere in the same parcel costs only one int. Nothing in the
 * parcel names a field, so write and read must list the fields in the same order.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType3$Page1$$Parcelable implements Parcelable, ParcelWrapper<TopUpDetailType3.Page1> {
  private TopUpDetailType3.Page1 page1;
  public static final Creator<TopUpDetailType3$Page1$$Parcelable> CREATOR = new Creator<TopUpDetailType3$Page1$$Parcelable>() {
    @Override public TopUpDetailType3$Page1$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpDetailType3$Page1$$Parcelable(TopUpDetailType3$Page1$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public TopUpDetailType3$Page1$$Parcelable[] newArray(int size) {
      return new TopUpDetailType3$Page1$$Parcelable[size];
    }
  };

  public TopUpDetailType3$Page1$$Parcelable(TopUpDetailType3.Page1 page1) {
    this.page1 = page1;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(page1, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpDetailType3.Page1 page1, Parcel parcel, int i, IdentityCollection identityMap) {
      int identity = identityMap.getKey(page1);
    // an instance already written is stored as a reference to its identity
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(page1));
      parcel.writeString(page1.mVaDescription);
      // mVaDetail goes through the wrapper for TopUpDetailType1.VaDetail and shares the same
      // identity map.
      TopUpDetailType1$VaDetail$$Parcelable.write(page1.mVaDetail, parcel, i, identityMap);
      TopUpHowTo$$Parcelable.write(page1.mTopUpHowTo, parcel, i, identityMap);
      TopUpDescription$$Parcelable.write(page1.mTopUpDescription, parcel, i, identityMap);
      // mShow is stored as an int, 1 for true and 0 for false. read maps only 1 back to true, so
      // any other value becomes false.
      parcel.writeInt(page1.mShow ? 1 : 0);
      parcel.writeInt(page1.mUiType);
      parcel.writeString(page1.mNotifLimitSaldo);
    }
  }

  @Override public TopUpDetailType3.Page1 getParcel() {
    return page1;
  }

  public static TopUpDetailType3.Page1 read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
    // a known identity is either a cycle still being built or an instance already read
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		return (TopUpDetailType3.Page1)identityMap.get(identity);
    } else {
      int reservation = identityMap.reserve();
      // read builds the object with the no-argument constructor and then assigns the fields
      // directly. Page1 therefore needs that constructor, and its fields must stay reachable from
      // this package.
      TopUpDetailType3.Page1 page1 = new TopUpDetailType3.Page1();
      identityMap.put(reservation, page1);
      page1.mVaDescription = parcel.readString();
      page1.mVaDetail = TopUpDetailType1$VaDetail$$Parcelable.read(parcel, identityMap);
      page1.mTopUpHowTo = TopUpHowTo$$Parcelable.read(parcel, identityMap);
      page1.mTopUpDescription = TopUpDescription$$Parcelable.read(parcel, identityMap);
      page1.mShow = parcel.readInt() == 1;
      page1.mUiType = parcel.readInt();
      page1.mNotifLimitSaldo = parcel.readString();
      identityMap.put(identity, page1);
      return page1;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
