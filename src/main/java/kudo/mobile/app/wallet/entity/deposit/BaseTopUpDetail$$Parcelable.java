/*
 * Wraps a BaseTopUpDetail as an Android Parcelable. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read, which TopUpDetailGroup$$Parcelable
 * also calls with its own map when a detail is nested in a group. A record is an int identity,
 * followed by mUiType and mNotifLimitSaldo the first time an instance appears.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BaseTopUpDetail$$Parcelable implements android.os.Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail> {
  private BaseTopUpDetail baseTopUpDetail$$0;

    public BaseTopUpDetail$$Parcelable(kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail baseTopUpDetail$$2) {
      baseTopUpDetail$$0 = baseTopUpDetail$$2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      // A new identity map per call means identities only span this one parcel.
      write(baseTopUpDetail$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail baseTopUpDetail$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      // getKey yields -1 for an instance not yet in the map; e.g. writing the same object twice
      // into one map emits its id plus both fields the first time and only the id the second time.
      int identity$$0 = identityMap$$0.getKey(baseTopUpDetail$$1);
      // an instance already written only gets its identity
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        parcel$$1.writeInt(identityMap$$0.put(baseTopUpDetail$$1));
        // Int then string, in the same order read consumes them.
        parcel$$1.writeInt(baseTopUpDetail$$1.mUiType);
        parcel$$1.writeString(baseTopUpDetail$$1.mNotifLimitSaldo);
      }
    }

    @Override
    public kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail getParcel() {
      return baseTopUpDetail$$0;
    }

    public static final android.os.Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable> CREATOR = new android.os.Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable>() {
        @Override
        public kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          return new kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable[] newArray(int size) {
          return new kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable[size];
        }
      };

    public static kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      // an instance read before is taken from the identity map
      if (identityMap$$1.containsKey(identity$$1)) {
        // If the map reports this identity as reserved, the code throws ParcelerRuntimeException
        // rather than return that entry.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        // The empty instance is mapped under a reserved id before its fields are read, then stored
        // under the parcel's identity, so later records carrying that id resolve to this same
        // object.
        int value$$0 = identityMap$$1.reserve();
        kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail baseTopUpDetail$$4 = new kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail();
        identityMap$$1.put(value$$0, baseTopUpDetail$$4);
        baseTopUpDetail$$4.mUiType = parcel$$3.readInt();
        baseTopUpDetail$$4.mNotifLimitSaldo = parcel$$3.readString();
        identityMap$$1.put(identity$$1, baseTopUpDetail$$4);
        return baseTopUpDetail$$4;
      }
    }
}
