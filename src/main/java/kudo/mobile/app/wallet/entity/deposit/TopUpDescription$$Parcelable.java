/*
 * Converts a TopUpDescription, its title and its list of TopUpSubDescription items, to and from an
 * Android Parcel. writeToParcel and createFromParcel create a fresh identity map for the static
 * write and read, and list items go to TopUpSubDescription$$Parcelable with that same map, so the
 * whole tree shares one identity space. A record starts with an int identity; a first-seen
 * instance follows it with the title, a size and the items.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TopUpDescription$$Parcelable implements android.os.Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.deposit.TopUpDescription>
     {
  private TopUpDescription topUpDescription$$0;

    public TopUpDescription$$Parcelable(kudo.mobile.app.wallet.entity.deposit.TopUpDescription topUpDescription$$2) {
      topUpDescription$$0 = topUpDescription$$2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(topUpDescription$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.wallet.entity.deposit.TopUpDescription topUpDescription$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      // -1 from getKey marks an instance not yet written; any other value means only that id goes
      // into the parcel and the fields are skipped.
      int identity$$0 = identityMap$$0.getKey(topUpDescription$$1);
      // an instance already written only gets its identity
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        parcel$$1.writeInt(identityMap$$0.put(topUpDescription$$1));
        parcel$$1.writeString(topUpDescription$$1.mTitle);
        // a null list is written as size -1
        if (topUpDescription$$1.mTopUpSubDescriptionList == null) {
          parcel$$1.writeInt(-1);
        } else {
          // The size precedes the items so read knows how many to read and can size its ArrayList;
          // an empty list writes 0 and no items.
          parcel$$1.writeInt(topUpDescription$$1.mTopUpSubDescriptionList .size());
          // Items go out in iteration order and are read back in that order.
          for (kudo.mobile.app.wallet.entity.deposit.TopUpSubDescription item$$4 : topUpDescription$$1.mTopUpSubDescriptionList ) {
            kudo.mobile.app.wallet.entity.deposit.TopUpSubDescription$$Parcelable.write(item$$4, parcel$$1, flags$$0, identityMap$$0);
          }
        }
      }
    }

    @Override
    public kudo.mobile.app.wallet.entity.deposit.TopUpDescription getParcel() {
      return topUpDescription$$0;
    }

    public static final android.os.Parcelable.Creator<TopUpDescription$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TopUpDescription$$Parcelable>() {
        @Override
        public TopUpDescription$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          return new TopUpDescription$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopUpDescription$$Parcelable[] newArray(int size) {
          return new TopUpDescription$$Parcelable[size];
        }
      };

    public static kudo.mobile.app.wallet.entity.deposit.TopUpDescription read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      // an instance read before is taken from the identity map
      if (identityMap$$1.containsKey(identity$$1)) {
        // If the map reports the identity as reserved, the code throws ParcelerRuntimeException
        // instead of returning that entry.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        int value$$0 = identityMap$$1.reserve();
        kudo.mobile.app.wallet.entity.deposit.TopUpDescription topUpDescription$$4 = new TopUpDescription();
        // The new instance is registered before the list is read, so the nested item reads run
        // with this object already in the map.
        identityMap$$1.put(value$$0, topUpDescription$$4);
        topUpDescription$$4.mTitle = parcel$$3.readString();
        int count$$0 = parcel$$3.readInt();
        // Any negative count, such as the -1 written for a null list, restores null; e.g. a
        // written size of 2 yields an ArrayList of the next two item records.
        if (count$$0 < 0) {
          topUpDescription$$4.mTopUpSubDescriptionList = null;
        } else {
          // Whatever List type was written, the result is an ArrayList.
          java.util.ArrayList<TopUpSubDescription> list$$0 = new java.util.ArrayList<TopUpSubDescription>(count$$0);
          for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
            list$$0.add(kudo.mobile.app.wallet.entity.deposit.TopUpSubDescription$$Parcelable.read(parcel$$3, identityMap$$1));
          }
          topUpDescription$$4.mTopUpSubDescriptionList = list$$0;
        }
        identityMap$$1.put(identity$$1, topUpDescription$$4);
        return topUpDescription$$4;
      }
    }
}
