/*
 * Converts a TopUpDetailManual, a title plus a PaymentDetail, to and from an Android Parcel.
 * writeToParcel and createFromParcel each create a fresh identity map for the static write and
 * read, and the payment detail is passed with that map to
 * TopUpDetailManual$PaymentDetail$$Parcelable. Each record is an int identity, followed on first
 * sight by the title and the nested payment detail record.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TopUpDetailManual$$Parcelable implements android.os.Parcelable, ParcelWrapper<TopUpDetailManual>
     {
  private TopUpDetailManual topUpDetailManual$$0;

    public TopUpDetailManual$$Parcelable(TopUpDetailManual topUpDetailManual$$2) {
      topUpDetailManual$$0 = topUpDetailManual$$2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(topUpDetailManual$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TopUpDetailManual topUpDetailManual$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      // getKey gives -1 for an instance not yet in this map; otherwise only the id is written.
      int identity$$0 = identityMap$$0.getKey(topUpDetailManual$$1);
      // an instance already written only gets its identity
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        parcel$$1.writeInt(identityMap$$0.put(topUpDetailManual$$1));
        // The title precedes the payment detail here and in read; changing the order on only one
        // side would misread the parcel.
        parcel$$1.writeString(topUpDetailManual$$1.mTitle);
        TopUpDetailManual$PaymentDetail$$Parcelable.write(topUpDetailManual$$1.mPaymentDetail, parcel$$1, flags$$0, identityMap$$0);
      }
    }

    @Override
    public TopUpDetailManual getParcel() {
      return topUpDetailManual$$0;
    }

    public static final android.os.Parcelable.Creator<TopUpDetailManual$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TopUpDetailManual$$Parcelable>() {
        @Override
        public TopUpDetailManual$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          return new TopUpDetailManual$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopUpDetailManual$$Parcelable[] newArray(int size) {
          return new TopUpDetailManual$$Parcelable[size];
        }
      };

    public static TopUpDetailManual read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      // an instance read before is taken from the identity map
      if (identityMap$$1.containsKey(identity$$1)) {
        // If the map reports the identity as reserved, read throws ParcelerRuntimeException
        // instead of returning the entry.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        int value$$0 = identityMap$$1.reserve();
        TopUpDetailManual topUpDetailManual$$4 = new TopUpDetailManual();
        // Registered before its fields are read so the nested PaymentDetail read runs with this
        // object already mapped, then stored again under the parcel's identity.
        identityMap$$1.put(value$$0, topUpDetailManual$$4);
        topUpDetailManual$$4.mTitle = parcel$$3.readString();
        topUpDetailManual$$4.mPaymentDetail = TopUpDetailManual$PaymentDetail$$Parcelable.read(parcel$$3, identityMap$$1);
        identityMap$$1.put(identity$$1, topUpDetailManual$$4);
        return topUpDetailManual$$4;
      }
    }
}
