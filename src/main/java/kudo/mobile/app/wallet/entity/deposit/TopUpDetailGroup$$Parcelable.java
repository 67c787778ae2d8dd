/*
 * Converts a TopUpDetailGroup, a Bank paired with a BaseTopUpDetail, to and from an Android
 * Parcel. writeToParcel and createFromParcel start a fresh identity map. The static write and read
 * then delegate the two members to Bank$$Parcelable and BaseTopUpDetail$$Parcelable with that same
 * map, so nested records share one identity space.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TopUpDetailGroup$$Parcelable implements android.os.Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup> {
  private TopUpDetailGroup topUpDetailGroup$$0;

    public TopUpDetailGroup$$Parcelable(kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup topUpDetailGroup$$2) {
      topUpDetailGroup$$0 = topUpDetailGroup$$2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(topUpDetailGroup$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup topUpDetailGroup$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      // A first-seen group writes a new id, then mBank, then mTopUpDetail; a group already in the
      // map writes only its id.
      int identity$$0 = identityMap$$0.getKey(topUpDetailGroup$$1);
      // an instance already written only gets its identity
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        parcel$$1.writeInt(identityMap$$0.put(topUpDetailGroup$$1));
        kudo.mobile.app.wallet.entity.deposit.Bank$$Parcelable.write(topUpDetailGroup$$1.mBank, parcel$$1, flags$$0, identityMap$$0);
        // mTopUpDetail goes through BaseTopUpDetail$$Parcelable, which writes mUiType and
        // mNotifLimitSaldo, and on read the detail comes back as a plain BaseTopUpDetail holding
        // those two fields.
        kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable.write(topUpDetailGroup$$1.mTopUpDetail, parcel$$1, flags$$0, identityMap$$0);
      }
    }

    @Override
    public kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup getParcel() {
      return topUpDetailGroup$$0;
    }

    /**
     * Android uses CREATOR to rebuild the wrapper; each call reads with its own identity map.
     */
    public static final android.os.Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup$$Parcelable> CREATOR = new android.os.Parcelable.Creator<kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup$$Parcelable>() {
        @Override
        public kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup$$Parcelable[] newArray(int size) {
          return new kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup$$Parcelable[size];
        }
      };

    public static kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      // an instance read before is taken from the identity map
      if (identityMap$$1.containsKey(identity$$1)) {
        // If the map reports the identity as reserved, read throws ParcelerRuntimeException
        // instead of returning that entry.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        int value$$0 = identityMap$$1.reserve();
        kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup topUpDetailGroup$$4 = new kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup();
        // The group is put in the map before its members are read, so the nested reads run with it
        // registered; it is filed again under the parcel's identity before returning.
        identityMap$$1.put(value$$0, topUpDetailGroup$$4);
        topUpDetailGroup$$4.mBank = kudo.mobile.app.wallet.entity.deposit.Bank$$Parcelable.read(parcel$$3, identityMap$$1);
        topUpDetailGroup$$4.mTopUpDetail = kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail$$Parcelable.read(parcel$$3, identityMap$$1);
        identityMap$$1.put(identity$$1, topUpDetailGroup$$4);
        return topUpDetailGroup$$4;
      }
    }
}
