/*
 * Copies a TopUpDetailType2.Page1 into Android Parcel data and back. Page1 holds only nested
 * objects: nominal, nearby store, how-to-transfer steps and top-up information. Each has its own
 * static write and read, and all of them get the registry passed in here, so TopUpDetailType2 and
 * its pages share one id space per payload. An instance is written in full once and then only as
 * its id. read must take the nested objects in the same order write emits them.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType2$Page1$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1> {

  private kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1 page1;

  public TopUpDetailType2$Page1$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1 page1) {
    this.page1 = page1;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(page1, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1 page1,
      Parcel parcel, int flags, IdentityCollection identityRegistry) {
    // A value other than -1 means this Page1 was already sent in this payload; writing just the id
    // avoids duplicating it.
    int identity = identityRegistry.getKey(page1);
    if (identity != -1) {
      // already written once: only its id goes into the parcel
      parcel.writeInt(identity);
    } else {
      // The new id is written ahead of the nested objects so read knows a full body follows.
      parcel.writeInt(identityRegistry.put(page1));
      // The write order is nominal, nearby store, how-to, description, which differs from the
      // field order in Page1. This sequence, not the declarations, fixes the format, and read
      // follows it.
      kudo.mobile.app.wallet.entity.deposit.TopUpNominal$$Parcelable.write(page1.mTopUpNominal,
          parcel, flags, identityRegistry);
      kudo.mobile.app.wallet.entity.deposit.TopUpNearbyStore$$Parcelable.write(
          page1.mTopUpNearbyStore, parcel, flags, identityRegistry);
      // The same TopUpHowTo serializer is used by TopUpDetailType1, so any change to its format
      // affects both.
      kudo.mobile.app.wallet.entity.deposit.TopUpHowTo$$Parcelable.write(page1.mTopUpHowTo,
          parcel, flags, identityRegistry);
      kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable.write(
          page1.mTopUpDescription, parcel, flags, identityRegistry);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1 getParcel() {
    return page1;
  }

  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable> CREATOR
      = new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable>() {
    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable createFromParcel(
        Parcel parcel) {
      // A fresh registry per top-level read; ids only mean something within a single payload.
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable[] newArray(
        int size) {
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page1$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1 read(Parcel parcel,
      IdentityCollection identityRegistry) {
    // Either an id already resolved in this read or a new id followed by the four nested objects.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // A reserved id with no finished instance cannot be returned, so the read stops with
      // ParcelerRuntimeException.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // An id seen before returns the earlier Page1, so two references to one page stay one
      // object.
      return (kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1) identityRegistry.get(
          identity);
    } else {
      // register the instance before reading its fields so back-references resolve to it
      int key = identityRegistry.reserve();
      // The empty Page1 is registered before its nested reads, so any back-reference to it among
      // them resolves.
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1 page1
          = new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page1();
      identityRegistry.put(key, page1);
      // The nested reads run in write's order: nominal, nearby store, how-to, description. Reading
      // them in field order instead would hand each serializer another object's bytes.
      page1.mTopUpNominal
          = kudo.mobile.app.wallet.entity.deposit.TopUpNominal$$Parcelable.read(parcel,
          identityRegistry);
      page1.mTopUpNearbyStore
          = kudo.mobile.app.wallet.entity.deposit.TopUpNearbyStore$$Parcelable.read(parcel,
          identityRegistry);
      page1.mTopUpHowTo = kudo.mobile.app.wallet.entity.deposit.TopUpHowTo$$Parcelable.read(
          parcel, identityRegistry);
      page1.mTopUpDescription
          = kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable.read(parcel,
          identityRegistry);
      // The instance is also filed under the id read from the parcel, so later references to this
      // id in the payload return it.
      identityRegistry.put(identity, page1);
      return page1;
    }
  }
}
