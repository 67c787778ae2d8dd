/*
 * Wraps a WalletDetailItem for Android Parcels, writing the wallet id, image int, title and
 * description in a fixed order and reading them back in the same order. An IdentityCollection
 * created for each parcel records each instance once. A repeated reference is written as its int
 * key only and is read back as the same object.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WalletDetailItem$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.WalletDetailItem> {

  private kudo.mobile.app.wallet.entity.WalletDetailItem walletDetailItem;

  public WalletDetailItem$$Parcelable(kudo.mobile.app.wallet.entity.WalletDetailItem wrapped) {
    walletDetailItem = wrapped;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(walletDetailItem, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.wallet.entity.WalletDetailItem walletDetailItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an unseen item. A known item is written as its key only.
    int identity = identityMap.getKey(walletDetailItem);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(walletDetailItem));
      // The order here is id, image, title, description, which is not the field order in
      // WalletDetailItem. read must follow this write order, not the class layout.
      parcel.writeInt(walletDetailItem.mWalletId);
      parcel.writeInt(walletDetailItem.mImageName);
      parcel.writeString(walletDetailItem.mTitle);
      parcel.writeString(walletDetailItem.mDescription);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.WalletDetailItem getParcel() {
    return walletDetailItem;
  }

  public static final Parcelable.Creator<WalletDetailItem$$Parcelable> CREATOR = new Parcelable.Creator<WalletDetailItem$$Parcelable>() {
    @Override public WalletDetailItem$$Parcelable createFromParcel(Parcel parcel) {
      return new WalletDetailItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public WalletDetailItem$$Parcelable[] newArray(int size) {
      return new WalletDetailItem$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.WalletDetailItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen earlier in this parcel returns the instance already built, since no fields follow
    // it.
    if (identityMap.containsKey(identity)) {
      // If the key is only marked reserved, this throws ParcelerRuntimeException instead of
      // returning an object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.wallet.entity.WalletDetailItem) identityMap.get(identity);
    } else {
      // Reserves a slot and registers the empty item before reading its fields. It is then
      // registered under the parcel's key at the end.
      int reservation = identityMap.reserve();
      // Relies on WalletDetailItem's public no-argument constructor.
      kudo.mobile.app.wallet.entity.WalletDetailItem walletDetailItem = new kudo.mobile.app.wallet.entity.WalletDetailItem();
      identityMap.put(reservation, walletDetailItem);
      walletDetailItem.mWalletId = parcel.readInt();
      walletDetailItem.mImageName = parcel.readInt();
      walletDetailItem.mTitle = parcel.readString();
      walletDetailItem.mDescription = parcel.readString();
      identityMap.put(identity, walletDetailItem);
      return walletDetailItem;
    }
  }
}
