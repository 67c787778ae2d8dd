/*
 * Wraps a SubBalance so Android can pass it in a Parcel, writing and reading its seven fields in
 * one fixed order. A single IdentityCollection is shared across a whole write or read and maps
 * each instance to an int key. The first time an object is seen, its key and fields are written;
 * after that, only its key is written, so a shared reference comes back as one object. write and
 * read are static, so WalletBalanceTotal$$Parcelable can call them with its own map.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubBalance$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.SubBalance> {

  private kudo.mobile.app.wallet.entity.SubBalance subBalance;

  public SubBalance$$Parcelable(kudo.mobile.app.wallet.entity.SubBalance wrapped) {
    subBalance = wrapped;
  }

  /**
   * Each top-level write gets a fresh identity map, so identities are tracked only within this one
   * write.
   */
  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(subBalance, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.SubBalance subBalance, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet in the map. An object already in the map is written
    // as its key alone, with no fields.
    int identity = identityMap.getKey(subBalance);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put returns the new key, which is written first so read can check it before the fields.
      // The field order below must match read exactly, because a Parcel carries no field names.
      // Swapping two writes would shift every later value.
      parcel.writeInt(identityMap.put(subBalance));
      parcel.writeInt(subBalance.mStatus);
      parcel.writeInt(subBalance.mId);
      parcel.writeString(subBalance.mName);
      parcel.writeInt(subBalance.mSuccessLoad);
      // The flag is written as the int 1 or 0, and read turns it back into a boolean by testing ==
      // 1.
      parcel.writeInt(subBalance.mShowSppCard ? 1 : 0);
      parcel.writeDouble(subBalance.mBalance);
      parcel.writeString(subBalance.mType);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.SubBalance getParcel() {
    return subBalance;
  }

  public static final Parcelable.Creator<SubBalance$$Parcelable> CREATOR = new Parcelable.Creator<SubBalance$$Parcelable>() {
    @Override public SubBalance$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read also starts a fresh map, matching writeToParcel.
      return new SubBalance$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public SubBalance$$Parcelable[] newArray(int size) {
      return new SubBalance$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.SubBalance read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map means this object was read earlier in the same parcel. That
    // instance is returned instead of reading fields that were never written for it.
    if (identityMap.containsKey(identity)) {
      // If the key is only marked reserved, this throws ParcelerRuntimeException rather than
      // returning an object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.wallet.entity.SubBalance) identityMap.get(identity);
    } else {
      // Reserves a slot and registers the still-empty SubBalance before reading its fields. At the
      // end it is registered again under the key read from the parcel, so later references to that
      // key resolve to this same instance.
      int reservation = identityMap.reserve();
      kudo.mobile.app.wallet.entity.SubBalance subBalance = new kudo.mobile.app.wallet.entity.SubBalance();
      identityMap.put(reservation, subBalance);
      subBalance.mStatus = parcel.readInt();
      subBalance.mId = parcel.readInt();
      subBalance.mName = parcel.readString();
      subBalance.mSuccessLoad = parcel.readInt();
      subBalance.mShowSppCard = parcel.readInt() == 1;
      subBalance.mBalance = parcel.readDouble();
      subBalance.mType = parcel.readString();
      identityMap.put(identity, subBalance);
      return subBalance;
    }
  }
}
