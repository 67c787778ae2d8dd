/*
 * Wraps a TopUpHowTo so it can travel in an Android Parcel. It travels either alone, through
 * CREATOR and writeToParcel, or nested inside Page1, through the static write and read. Each
 * object is stored as an identity int followed by the url string and then the title string. Nested
 * calls receive the caller's IdentityCollection, so a TopUpHowTo shared by two objects in one
 * parcel is read back as one instance.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpHowTo$$Parcelable implements Parcelable, ParcelWrapper<TopUpHowTo> {
  private TopUpHowTo topUpHowTo;
  public static final Creator<TopUpHowTo$$Parcelable> CREATOR = new Creator<TopUpHowTo$$Parcelable>() {
    @Override public TopUpHowTo$$Parcelable createFromParcel(Parcel parcel) {
      return new TopUpHowTo$$Parcelable(TopUpHowTo$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public TopUpHowTo$$Parcelable[] newArray(int size) {
      return new TopUpHowTo$$Parcelable[size];
    }
  };

  public TopUpHowTo$$Parcelable(TopUpHowTo topUpHowTo) {
    this.topUpHowTo = topUpHowTo;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(topUpHowTo, parcel, flags, new IdentityCollection());
  }

  public static void write(TopUpHowTo topUpHowTo, Parcel parcel, int i, IdentityCollection identityMap) {
      int identity = identityMap.getKey(topUpHowTo);
    // an instance already written is stored as a reference to its identity
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(topUpHowTo));
      // The url goes before the title, the reverse of the declaration order. read takes them in
      // this same order; otherwise the two strings would swap.
      parcel.writeString(topUpHowTo.mUrl);
      parcel.writeString(topUpHowTo.mTitle);
    }
  }

  @Override public TopUpHowTo getParcel() {
    return topUpHowTo;
  }

  public static TopUpHowTo read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
    // a known identity is either a cycle still being built or an instance already read
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		return (TopUpHowTo)identityMap.get(identity);
    } else {
      int reservation = identityMap.reserve();
      TopUpHowTo topUpHowTo = new TopUpHowTo();
      identityMap.put(reservation, topUpHowTo);
      topUpHowTo.mUrl = parcel.readString();
      topUpHowTo.mTitle = parcel.readString();
      // Once stored under its identity, any later reference to that identity in the same parcel
      // returns this instance.
      identityMap.put(identity, topUpHowTo);
      return topUpHowTo;
    }
  }

  @Override public int describeContents() {
    return 0;
  }
}
