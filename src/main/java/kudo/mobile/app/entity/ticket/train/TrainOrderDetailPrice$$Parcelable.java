/*
 * Moves a TrainOrderDetailPrice through an Android Parcel as twelve strings, written by write and
 * read by read in the same order. An IdentityCollection tracks objects within a single pass. The
 * first time an object is written it gets an int key that precedes its fields, and a later write
 * of the same object emits only that key, which read turns back into the earlier instance. The
 * static methods accept a caller's collection, while CREATOR and writeToParcel create a new one
 * per pass.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrderDetailPrice$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice> {

  /**
   * Android calls createFromParcel to rebuild the wrapper and newArray to size typed arrays of it.
   */
  public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable> CREATOR =
      new Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable>() {
        @Override
        public final kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable createFromParcel(
            Parcel parcel) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable(
              kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable.read(
                  parcel, new IdentityCollection()));
        }

        @Override
        public final kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable[] newArray(
            int size) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice$$Parcelable[size];
        }
      };
  /**
   * The wrapped price object; getParcel hands back this same reference.
   */
  private kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice trainOrderDetailPrice$$0;

  public TrainOrderDetailPrice$$Parcelable(
      kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice trainOrderDetailPrice$$2) {
    this.trainOrderDetailPrice$$0 = trainOrderDetailPrice$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(trainOrderDetailPrice$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice trainOrderDetailPrice,
      Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is stored only as a reference to its identity
    int identity = identityMap.getKey(trainOrderDetailPrice);
    // getKey gives -1 for an object not yet in the map; any other value means it was already
    // written in this pass.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put both registers the object and returns its key, which must come before the twelve fields
    // because read takes the first int as the key.
    parcel.writeInt(identityMap.put(trainOrderDetailPrice));
    // Null strings survive the round trip, since Parcel.writeString and readString carry null. The
    // order of these twelve calls is the format.
    parcel.writeString(trainOrderDetailPrice.mTotalTax);
    parcel.writeString(trainOrderDetailPrice.mResellerPrice);
    parcel.writeString(trainOrderDetailPrice.mDiscountAmount);
    parcel.writeString(trainOrderDetailPrice.mPriceDepature);
    parcel.writeString(trainOrderDetailPrice.mPriceReturns);
    parcel.writeString(trainOrderDetailPrice.mTotalHarga);
    parcel.writeString(trainOrderDetailPrice.mDiscountPriceDepartures);
    parcel.writeString(trainOrderDetailPrice.mPurchaseCode);
    parcel.writeString(trainOrderDetailPrice.mPriceTotalDepatures);
    parcel.writeString(trainOrderDetailPrice.mPriceTotalReturns);
    parcel.writeString(trainOrderDetailPrice.mDiscountPriceReturns);
    parcel.writeString(trainOrderDetailPrice.mBiayaPelayanan);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to flag.
    return 0;
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice getParcel() {
    return trainOrderDetailPrice$$0;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers to an instance that was already read
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled has no completed instance behind it, so reading
      // cannot go on.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice) identityMap.get(identity);
    }
    // Reserving first and storing the blank instance under that reservation registers it before
    // any string is read.
    int reservation = identityMap.reserve();
    kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice trainOrderDetailPrice =
        new kudo.mobile.app.entity.ticket.train.TrainOrderDetailPrice();
    identityMap.put(reservation, trainOrderDetailPrice);
    trainOrderDetailPrice.mTotalTax = parcel.readString();
    trainOrderDetailPrice.mResellerPrice = parcel.readString();
    trainOrderDetailPrice.mDiscountAmount = parcel.readString();
    trainOrderDetailPrice.mPriceDepature = parcel.readString();
    trainOrderDetailPrice.mPriceReturns = parcel.readString();
    trainOrderDetailPrice.mTotalHarga = parcel.readString();
    trainOrderDetailPrice.mDiscountPriceDepartures = parcel.readString();
    trainOrderDetailPrice.mPurchaseCode = parcel.readString();
    trainOrderDetailPrice.mPriceTotalDepatures = parcel.readString();
    trainOrderDetailPrice.mPriceTotalReturns = parcel.readString();
    trainOrderDetailPrice.mDiscountPriceReturns = parcel.readString();
    trainOrderDetailPrice.mBiayaPelayanan = parcel.readString();
    // The finished instance is filed under the parcel's key, so a later key-only entry in the same
    // pass resolves to it.
    identityMap.put(identity, trainOrderDetailPrice);
    return trainOrderDetailPrice;
  }
}
