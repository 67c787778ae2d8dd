/*
 * Converts a TopUpDetailDeposit to and from an Android Parcel, covering its two page objects and
 * the mUiType and mNotifLimitSaldo fields it inherits from BaseTopUpDetail. writeToParcel and
 * createFromParcel create a fresh identity map and pass it to the static write and read, which
 * hand the pages to TopUpDetailType3$Page2$$Parcelable and TopUpDetailType3$Page3$$Parcelable with
 * the same map. The record layout is identity, page1, page2, mUiType, mNotifLimitSaldo, and read
 * consumes it in that order.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TopUpDetailDeposit$$Parcelable implements android.os.Parcelable, ParcelWrapper<TopUpDetailDeposit>
     {
  private TopUpDetailDeposit topUpDetailDeposit$$0;

    public TopUpDetailDeposit$$Parcelable(TopUpDetailDeposit topUpDetailDeposit$$2) {
      topUpDetailDeposit$$0 = topUpDetailDeposit$$2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(topUpDetailDeposit$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TopUpDetailDeposit topUpDetailDeposit$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      // getKey returns -1 for an unseen instance; an instance already in the map writes only its
      // id.
      int identity$$0 = identityMap$$0.getKey(topUpDetailDeposit$$1);
      // an instance already written only gets its identity
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        parcel$$1.writeInt(identityMap$$0.put(topUpDetailDeposit$$1));
        // mPage1 is written by the Page2 wrapper and mPage2 by the Page3 wrapper, matching the
        // declared field types; read must use the same pair in the same order.
        TopUpDetailType3$Page2$$Parcelable.write(topUpDetailDeposit$$1.mPage1, parcel$$1, flags$$0, identityMap$$0);
        TopUpDetailType3$Page3$$Parcelable.write(topUpDetailDeposit$$1.mPage2, parcel$$1, flags$$0, identityMap$$0);
        parcel$$1.writeInt(topUpDetailDeposit$$1.mUiType);
        parcel$$1.writeString(topUpDetailDeposit$$1.mNotifLimitSaldo);
      }
    }

    @Override
    public TopUpDetailDeposit getParcel() {
      return topUpDetailDeposit$$0;
    }

    public static final android.os.Parcelable.Creator<TopUpDetailDeposit$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TopUpDetailDeposit$$Parcelable>() {
        @Override
        public TopUpDetailDeposit$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          return new TopUpDetailDeposit$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopUpDetailDeposit$$Parcelable[] newArray(int size) {
          return new TopUpDetailDeposit$$Parcelable[size];
        }
      };

    public static TopUpDetailDeposit read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      // an instance read before is taken from the identity map
      if (identityMap$$1.containsKey(identity$$1)) {
        // If the map reports this identity as reserved, read throws ParcelerRuntimeException
        // instead of returning it.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        int value$$0 = identityMap$$1.reserve();
        TopUpDetailDeposit topUpDetailDeposit$$4 = new TopUpDetailDeposit();
        // Registering the empty instance first lets the nested page reads run while this object is
        // already in the map; it is stored again under the parcel's identity at the end.
        identityMap$$1.put(value$$0, topUpDetailDeposit$$4);
        topUpDetailDeposit$$4.mPage1 = TopUpDetailType3$Page2$$Parcelable.read(parcel$$3, identityMap$$1);
        topUpDetailDeposit$$4.mPage2 = TopUpDetailType3$Page3$$Parcelable.read(parcel$$3, identityMap$$1);
        topUpDetailDeposit$$4.mUiType = parcel$$3.readInt();
        topUpDetailDeposit$$4.mNotifLimitSaldo = parcel$$3.readString();
        identityMap$$1.put(identity$$1, topUpDetailDeposit$$4);
        return topUpDetailDeposit$$4;
      }
    }
}
