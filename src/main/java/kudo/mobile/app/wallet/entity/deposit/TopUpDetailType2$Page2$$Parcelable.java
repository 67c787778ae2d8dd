/*
 * Copies a TopUpDetailType2.Page2, a nearby detail and a top-up description, into Android Parcel
 * data and back. The static write and read take the caller's IdentityCollection when Page2 sits
 * inside TopUpDetailType2, or a fresh one from writeToParcel or CREATOR. With that registry an
 * instance is written in full once and afterwards only as its integer id. The nearby detail always
 * comes before the description, in both directions.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType2$Page2$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2> {

  private kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2 page2;

  public TopUpDetailType2$Page2$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2 page2) {
    this.page2 = page2;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(page2, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2 page2,
      Parcel parcel, int flags, IdentityCollection identityRegistry) {
    // Reuses the existing id when this Page2 was already sent in this payload.
    int identity = identityRegistry.getKey(page2);
    if (identity != -1) {
      // already written once: only its id goes into the parcel
      parcel.writeInt(identity);
    } else {
      // The id comes first so read can tell a full body from a reference.
      parcel.writeInt(identityRegistry.put(page2));
      // The nearby detail goes before the description; read relies on this order.
      kudo.mobile.app.wallet.entity.deposit.TopUpNearbyDetail$$Parcelable.write(
          page2.mTopUpNearbyDetail, parcel, flags, identityRegistry);
      kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable.write(
          page2.mTopUpDescription, parcel, flags, identityRegistry);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2 getParcel() {
    return page2;
  }

  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable> CREATOR
      = new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable>() {
    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable createFromParcel(
        Parcel parcel) {
      // Reading starts with an empty registry, so ids only resolve within this one payload.
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable[] newArray(
        int size) {
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2$Page2$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2 read(Parcel parcel,
      IdentityCollection identityRegistry) {
    // This is the id write put first: either one already resolved in this read or a new one whose
    // fields follow.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // A reserved id with no finished instance cannot be returned, so the read stops with
      // ParcelerRuntimeException.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A repeated id returns the already rebuilt Page2 instead of reading more data.
      return (kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2) identityRegistry.get(
          identity);
    } else {
      // register the instance before reading its fields so back-references resolve to it
      int key = identityRegistry.reserve();
      // The empty Page2 is registered under a reserved key before its two nested reads.
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2 page2
          = new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2.Page2();
      identityRegistry.put(key, page2);
      // The read order matches write: nearby detail, then description.
      page2.mTopUpNearbyDetail
          = kudo.mobile.app.wallet.entity.deposit.TopUpNearbyDetail$$Parcelable.read(parcel,
          identityRegistry);
      page2.mTopUpDescription
          = kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable.read(parcel,
          identityRegistry);
      // Storing under the parcel's id lets later references to this Page2 in the payload resolve
      // to this instance.
      identityRegistry.put(identity, page2);
      return page2;
    }
  }
}
