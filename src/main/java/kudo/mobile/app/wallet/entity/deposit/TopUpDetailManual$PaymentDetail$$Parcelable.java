/*
 * Converts a TopUpDetailManual.PaymentDetail, four strings, to and from an Android Parcel.
 * writeToParcel and createFromParcel create a fresh identity map, while
 * TopUpDetailManual$$Parcelable calls the static write and read directly with its own map, so a
 * nested payment detail shares that identity space. A record is an int identity, then for a
 * first-seen instance mTitle3, mTitle1, mTitle2 and mDescription.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TopUpDetailManual$PaymentDetail$$Parcelable implements android.os.Parcelable, ParcelWrapper<TopUpDetailManual.PaymentDetail>
     {
  private TopUpDetailManual.PaymentDetail paymentDetail$$0;

    public TopUpDetailManual$PaymentDetail$$Parcelable(TopUpDetailManual.PaymentDetail paymentDetail$$2) {
      paymentDetail$$0 = paymentDetail$$2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(paymentDetail$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TopUpDetailManual.PaymentDetail paymentDetail$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection
         identityMap$$0) {
      // -1 from getKey marks an unseen instance; e.g. the same PaymentDetail written twice into
      // one map costs its id and four strings the first time and only the id after that.
      int identity$$0 = identityMap$$0.getKey(paymentDetail$$1);
      // an instance already written only gets its identity
      if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
      } else {
        parcel$$1.writeInt(identityMap$$0.put(paymentDetail$$1));
        // The order title3, title1, title2, description is the layout in the parcel; read assigns
        // in the same order, and a null string round-trips as null.
        parcel$$1.writeString(paymentDetail$$1.mTitle3);
        parcel$$1.writeString(paymentDetail$$1.mTitle1);
        parcel$$1.writeString(paymentDetail$$1.mTitle2);
        parcel$$1.writeString(paymentDetail$$1.mDescription);
      }
    }

    @Override
    public TopUpDetailManual.PaymentDetail getParcel() {
      return paymentDetail$$0;
    }

    public static final android.os.Parcelable.Creator<TopUpDetailManual$PaymentDetail$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TopUpDetailManual$PaymentDetail$$Parcelable>() {
        @Override
        public TopUpDetailManual$PaymentDetail$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
          return new TopUpDetailManual$PaymentDetail$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public TopUpDetailManual$PaymentDetail$$Parcelable[] newArray(int size) {
          return new TopUpDetailManual$PaymentDetail$$Parcelable[size];
        }
      };

    public static TopUpDetailManual.PaymentDetail read(android.os.Parcel parcel$$3, IdentityCollection
         identityMap$$1) {
      int identity$$1 = parcel$$3.readInt();
      // an instance read before is taken from the identity map
      if (identityMap$$1.containsKey(identity$$1)) {
        // If the map reports this identity as reserved, read throws ParcelerRuntimeException
        // rather than returning it.
        if (identityMap$$1.isReserved(identity$$1)) {
          throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return identityMap$$1.get(identity$$1);
      } else {
        int value$$0 = identityMap$$1.reserve();
        TopUpDetailManual.PaymentDetail paymentDetail$$4 = new TopUpDetailManual.PaymentDetail();
        // The empty instance is mapped under the reserved id before its fields are read and under
        // the parcel's identity afterwards, so later repeats resolve to it.
        identityMap$$1.put(value$$0, paymentDetail$$4);
        paymentDetail$$4.mTitle3 = parcel$$3.readString();
        paymentDetail$$4.mTitle1 = parcel$$3.readString();
        paymentDetail$$4.mTitle2 = parcel$$3.readString();
        paymentDetail$$4.mDescription = parcel$$3.readString();
        identityMap$$1.put(identity$$1, paymentDetail$$4);
        return paymentDetail$$4;
      }
    }
}
