/*
 * Turns a TopUpDetailType2 into Android Parcel data and back, and wraps one instance as a
 * Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection, and the static
 * write and read pass it on to the Page1 and Page2 serializers so an object shared within the
 * payload is written once and then referred to by id. The sequence is id, page 1, page 2, UI type
 * int, limit notice string, and read must consume it in that same order.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType2$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2> {

  private kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2 topUpDetailType2;

  public TopUpDetailType2$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2 topUpDetailType2) {
    this.topUpDetailType2 = topUpDetailType2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(topUpDetailType2, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2 topUpDetailType2,
      Parcel parcel, int flags, IdentityCollection identityRegistry) {
    // -1 means this instance has not been written through this registry yet; any other value is
    // reused as a back-reference.
    int identity = identityRegistry.getKey(topUpDetailType2);
    if (identity != -1) {
      // already written once: only its id goes into the parcel
      parcel.writeInt(identity);
    } else {
      // put hands out a fresh id and records the instance, so a nested page that refers back to it
      // writes only this id.
      parcel.writeInt(identityRegistry.put(topUpDetailType2));
      // Page1 is written fully before Page2 begins, so read must rebuild them in that same order.
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable.write(
          topUpDetailType2.mPage1, parcel, flags, identityRegistry);
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable.write(
          topUpDetailType2.mPage2, parcel, flags, identityRegistry);
      // mUiType and mNotifLimitSaldo are not declared in TopUpDetailType2, so they come from
      // BaseTopUpDetail; they trail both pages.
      parcel.writeInt(topUpDetailType2.mUiType);
      parcel.writeString(topUpDetailType2.mNotifLimitSaldo);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2 getParcel() {
    return topUpDetailType2;
  }

  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$$Parcelable> CREATOR
      = new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$$Parcelable>() {
    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$$Parcelable createFromParcel(
        Parcel parcel) {
      // A fresh registry per read matches the fresh one each write starts.
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$$Parcelable[] newArray(
        int size) {
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2 read(Parcel parcel,
      IdentityCollection identityRegistry) {
    // The first int decides between returning an instance already rebuilt in this read and reading
    // a new one.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // A reserved id with no finished instance cannot be returned, so the read stops with
      // ParcelerRuntimeException.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Hands back the same object as before, so shared references stay shared.
      return
          (kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2) identityRegistry.get(identity);
    } else {
      // register the instance before reading its fields so back-references resolve to it
      int key = identityRegistry.reserve();
      // The empty instance is registered under a reserved key before the page reads, so a nested
      // back-reference to it can resolve.
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2 topUpDetailType2
          = new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2();
      identityRegistry.put(key, topUpDetailType2);
      topUpDetailType2.mPage1
          = kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable.read(parcel,
          identityRegistry);
      topUpDetailType2.mPage2
          = kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable.read(parcel,
          identityRegistry);
      // The base-class values come after both pages, matching write's order.
      topUpDetailType2.mUiType = parcel.readInt();
      topUpDetailType2.mNotifLimitSaldo = parcel.readString();
      // The instance is also stored under the id read from the parcel, which is the id later
      // back-references in this payload carry.
      identityRegistry.put(identity, topUpDetailType2);
      return topUpDetailType2;
    }
  }
}
