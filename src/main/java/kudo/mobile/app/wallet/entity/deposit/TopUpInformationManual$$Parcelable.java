/*
 * Lets a TopUpInformationManual travel in an Android Parcel. writeToParcel and CREATOR each open a
 * new IdentityCollection and call the static write and read methods. Those methods pass the same
 * collection on to the nested PaymentDetail wrapper, so one record shares one id table. An object
 * already seen is written as its id alone.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * The record holds the identity, then mTitle and the detail record.
 */
public class TopUpInformationManual$$Parcelable implements android.os.Parcelable, ParcelWrapper<TopUpInformationManual>
     {
  private TopUpInformationManual topUpInformationManual$$0;

    public TopUpInformationManual$$Parcelable(TopUpInformationManual topUpInformationManual$$2) {
      topUpInformationManual$$0 = topUpInformationManual$$2;
    }

    @Override
    public int describeContents() {
      // No file descriptors or other special objects are written.
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(topUpInformationManual$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TopUpInformationManual topUpInformationManual$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      int identity$$0 = identityMap$$0.getKey(topUpInformationManual$$1);
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        // Fields go out in the order read takes them back, mTitle then mDetail; changing one side
        // alone misaligns every later value in the parcel.
        parcel$$1.writeInt(identityMap$$0.put(topUpInformationManual$$1));
        parcel$$1.writeString(topUpInformationManual$$1.mTitle);
        TopUpDetailManual$PaymentDetail$$Parcelable.write(topUpInformationManual$$1.mDetail, parcel$$1, flags$$0, identityMap$$0);
      }
    }

    @Override
    public TopUpInformationManual getParcel() {
      return topUpInformationManual$$0;
    }

    public static final android.os.Parcelable.Creator<TopUpInformationManual$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TopUpInformationManual$$Parcelable>() {
        @Override
        public TopUpInformationManual$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          // Because each call starts a fresh IdentityCollection, ids only resolve within this one
          // record.
          return new TopUpInformationManual$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopUpInformationManual$$Parcelable[] newArray(int size) {
          return new TopUpInformationManual$$Parcelable[size];
        }
      };

    public static TopUpInformationManual read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      if (identityMap$$1.containsKey(identity$$1)) {
        // A known id that is still reserved throws; otherwise the earlier instance is returned, so
        // a shared reference comes back as one object.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        int value$$0 = identityMap$$1.reserve();
        TopUpInformationManual topUpInformationManual$$4 = new TopUpInformationManual();
        identityMap$$1.put(value$$0, topUpInformationManual$$4);
        topUpInformationManual$$4.mTitle = parcel$$3.readString();
        topUpInformationManual$$4.mDetail = TopUpDetailManual$PaymentDetail$$Parcelable.read(parcel$$3, identityMap$$1);
        // Filing the instance under the id read from the parcel lets a later occurrence of that id
        // in the same read return this object.
        identityMap$$1.put(identity$$1, topUpInformationManual$$4);
        return topUpInformationManual$$4;
      }
    }
}
