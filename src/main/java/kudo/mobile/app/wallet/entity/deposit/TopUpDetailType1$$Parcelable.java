/*
 * Turns a TopUpDetailType1 into Android Parcel data and back, and wraps one instance so it can
 * travel as a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and call
 * the static write or read. Those pass the same registry to the nested VaDetail, TopUpHowTo and
 * TopUpDescription serializers, so an object reached twice is written once and later referred to
 * by its integer id. read must consume values in exactly the order write emits them: id,
 * description, three nested objects, show flag, UI type, limit notice.
 */
package kudo.mobile.app.wallet.entity.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpDetailType1$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1> {

  private kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1 topUpDetailType1;

  public TopUpDetailType1$$Parcelable(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1 topUpDetailType1) {
    this.topUpDetailType1 = topUpDetailType1;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A new registry per top-level write means ids are unique only within this one parcel payload.
    write(topUpDetailType1, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1 topUpDetailType1,
      Parcel parcel, int flags, IdentityCollection identityRegistry) {
    // getKey gives -1 when this instance has not yet been written through this registry; any other
    // value is the id handed out on its first write.
    int identity = identityRegistry.getKey(topUpDetailType1);
    if (identity != -1) {
      // already written once: only its id goes into the parcel
      parcel.writeInt(identity);
    } else {
      // put assigns the next id and records the instance. That id goes out first so read can tell
      // a new object from a back-reference.
      parcel.writeInt(identityRegistry.put(topUpDetailType1));
      parcel.writeString(topUpDetailType1.mVaDescription);
      // Nested objects share this registry, so a TopUpHowTo or TopUpDescription reached again
      // elsewhere in the same payload is written only as its id.
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable.write(
          topUpDetailType1.mVaDetail, parcel, flags, identityRegistry);
      kudo.mobile.app.wallet.entity.deposit.TopUpHowTo$$Parcelable.write(
          topUpDetailType1.mTopUpHowTo, parcel, flags, identityRegistry);
      kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable.write(
          topUpDetailType1.mTopUpDescription, parcel, flags, identityRegistry);
      // The flag is sent as an int, 1 for true and 0 for false.
      parcel.writeInt(topUpDetailType1.mShow ? 1 : 0);
      // mUiType and mNotifLimitSaldo are not declared in TopUpDetailType1, so they come from
      // BaseTopUpDetail. They are written last and must also be read last.
      parcel.writeInt(topUpDetailType1.mUiType);
      parcel.writeString(topUpDetailType1.mNotifLimitSaldo);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1 getParcel() {
    return topUpDetailType1;
  }

  public static final Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$$Parcelable> CREATOR
      = new Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$$Parcelable>() {
    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$$Parcelable createFromParcel(
        Parcel parcel) {
      // Reading also starts its own registry, matching the fresh one writeToParcel used for this
      // payload.
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override public final kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$$Parcelable[] newArray(
        int size) {
      return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$$Parcelable[size];
    }
  };

  public static kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1 read(Parcel parcel,
      IdentityCollection identityRegistry) {
    // The leading int is either an id already resolved in this read or a new id followed by this
    // object's fields.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // An id that is reserved but not yet filled cannot be handed back as a finished instance, so
      // the read stops with ParcelerRuntimeException.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A known id returns the instance built earlier in this read, so references that were shared
      // stay shared.
      return
          (kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1) identityRegistry.get(identity);
    } else {
      // register the instance before reading its fields so back-references resolve to it
      int key = identityRegistry.reserve();
      // Fields are set directly on a no-argument instance, so the reads below must mirror write
      // value for value; one mismatch shifts every later read.
      kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1 topUpDetailType1
          = new kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1();
      identityRegistry.put(key, topUpDetailType1);
      topUpDetailType1.mVaDescription = parcel.readString();
      topUpDetailType1.mVaDetail = kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1$VaDetail$$Parcelable
          .read(parcel, identityRegistry);
      topUpDetailType1.mTopUpHowTo = kudo.mobile.app.wallet.entity.deposit.TopUpHowTo$$Parcelable
          .read(parcel, identityRegistry);
      topUpDetailType1.mTopUpDescription
          = kudo.mobile.app.wallet.entity.deposit.TopUpDescription$$Parcelable.read(parcel,
          identityRegistry);
      // Any int other than 1 yields false, including the 0 that write emits.
      topUpDetailType1.mShow = parcel.readInt() == 1;
      topUpDetailType1.mUiType = parcel.readInt();
      topUpDetailType1.mNotifLimitSaldo = parcel.readString();
      // The instance is also filed under the id read from the parcel, so later back-references in
      // this payload resolve to it.
      identityRegistry.put(identity, topUpDetailType1);
      return topUpDetailType1;
    }
  }
}
