/*
 * Moves a TrainOrderData through an Android Parcel using Parceler's IdentityCollection. It writes
 * ten strings, one int and one nested TrainOrderDetail, in a fixed order that read repeats
 * exactly. writeToParcel and CREATOR.createFromParcel each start a new collection. The static
 * write and read can also be called by other wrappers with a shared collection, and they pass it
 * on to TrainOrderDetail$$Parcelable.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrderData$$Parcelable
    implements Parcelable, ParcelWrapper<TrainOrderData> {

  /**
   * The order data that writeToParcel serialises and getParcel returns.
   */
  private TrainOrderData trainOrderData$$0;

  public TrainOrderData$$Parcelable(TrainOrderData trainOrderData$$2) {
    trainOrderData$$0 = trainOrderData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(trainOrderData$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(TrainOrderData trainOrderData$$1, Parcel parcel$$3, int flags$$1,
      IdentityCollection identityMap$$1) {
    // -1 means not yet written. Otherwise only the known key goes into the parcel, and the reader
    // returns the instance it already rebuilt.
    int identity$$1 = identityMap$$1.getKey(trainOrderData$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // The new key precedes the fields so the reader can register this object before reading the
      // nested detail.
      parcel$$3.writeInt(identityMap$$1.put(trainOrderData$$1));
      parcel$$3.writeString(trainOrderData$$1.mUrlOrderPhoto);
      parcel$$3.writeString(trainOrderData$$1.mTaxCharge);
      parcel$$3.writeString(trainOrderData$$1.mOrderExpireDate);
      // The nested detail sits between the third string and the int, and read takes it from the
      // same position; moving either call shifts every later value.
      TrainOrderDetail$$Parcelable.write(trainOrderData$$1.mDetail, parcel$$3, flags$$1,
          identityMap$$1);
      // The only int field, written in place among the strings.
      parcel$$3.writeInt(trainOrderData$$1.mExpire);
      parcel$$3.writeString(trainOrderData$$1.mOrderType);
      parcel$$3.writeString(trainOrderData$$1.mBussinessId);
      parcel$$3.writeString(trainOrderData$$1.mUrlDelete);
      parcel$$3.writeString(trainOrderData$$1.mSubTotalCharge);
      parcel$$3.writeString(trainOrderData$$1.mOrderDetailId);
      parcel$$3.writeString(trainOrderData$$1.mOrderDetailStatus);
    }
  }

  @Override
  public TrainOrderData getParcel() {
    return trainOrderData$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static TrainOrderData read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$4.readInt();
    // A known key returns the finished instance, while a reserved slot for an unfinished one
    // throws.
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TrainOrderData) identityMap$$0.get(identity$$0);
      }
    } else {
      TrainOrderData trainOrderData$$2 = new TrainOrderData();
      // The slot is reserved and filled with the empty object before the nested detail is read, so
      // a detail pointing back here gets this instance.
      int identity$$2 = identityMap$$0.reserve();
      identityMap$$0.put(identity$$2, trainOrderData$$2);
      // Reads mirror write's order, from the photo URL through to the detail status.
      trainOrderData$$2.mUrlOrderPhoto = parcel$$4.readString();
      trainOrderData$$2.mTaxCharge = parcel$$4.readString();
      trainOrderData$$2.mOrderExpireDate = parcel$$4.readString();
      trainOrderData$$2.mDetail = TrainOrderDetail$$Parcelable.read(parcel$$4, identityMap$$0);
      trainOrderData$$2.mExpire = parcel$$4.readInt();
      trainOrderData$$2.mOrderType = parcel$$4.readString();
      trainOrderData$$2.mBussinessId = parcel$$4.readString();
      trainOrderData$$2.mUrlDelete = parcel$$4.readString();
      trainOrderData$$2.mSubTotalCharge = parcel$$4.readString();
      trainOrderData$$2.mOrderDetailId = parcel$$4.readString();
      trainOrderData$$2.mOrderDetailStatus = parcel$$4.readString();
      // The key read from the parcel is mapped to the finished object for later back-references in
      // the same parcel.
      identityMap$$0.put(identity$$0, trainOrderData$$2);
      return trainOrderData$$2;
    }
  }

  public static final Parcelable.Creator<TrainOrderData$$Parcelable> CREATOR
      = new Parcelable.Creator<TrainOrderData$$Parcelable>() {

    @Override
    public TrainOrderData$$Parcelable createFromParcel(Parcel parcel$$6) {
      // A fresh IdentityCollection per top-level read keeps keys from separate parcels apart.
      return new TrainOrderData$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public TrainOrderData$$Parcelable[] newArray(int size) {
      return new TrainOrderData$$Parcelable[size];
    }
  };
}
