/*
 * Packs a TrainOrderDetail into an Android Parcel and rebuilds it, writing its strings and its
 * passenger object in one fixed order that read repeats field for field. The passenger goes
 * through TrainOrderPassenger$$Parcelable with the same IdentityCollection, so the detail and its
 * passenger draw keys from one numbering within a pass. An object already seen in that pass is
 * written as its key only and read back as the earlier instance. CREATOR and writeToParcel each
 * start a pass with a fresh collection, so no sharing spans two parcels.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrderDetail$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainOrderDetail> {

  /**
   * Each createFromParcel starts a new IdentityCollection, because keys in the parcel only mean
   * something within the pass that wrote them.
   */
  public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable> CREATOR =
      new Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable>() {
        @Override
        public final kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable createFromParcel(
            Parcel parcel) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable(
              kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable.read(
                  parcel, new IdentityCollection()));
        }

        @Override
        public final kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable[] newArray(
            int size) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderDetail$$Parcelable[size];
        }
      };
  private kudo.mobile.app.entity.ticket.train.TrainOrderDetail trainOrderDetail$$0;

  public TrainOrderDetail$$Parcelable(
      kudo.mobile.app.entity.ticket.train.TrainOrderDetail trainOrderDetail$$2) {
    this.trainOrderDetail$$0 = trainOrderDetail$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(trainOrderDetail$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.ticket.train.TrainOrderDetail trainOrderDetail,
      Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is stored only as a reference to its identity
    int identity = identityMap.getKey(trainOrderDetail);
    // A repeat within the pass: only the earlier key is written, so read must already hold that
    // key filled.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The key precedes the fields and nothing may come between them, as read takes the first int
    // as the key.
    parcel.writeInt(identityMap.put(trainOrderDetail));
    parcel.writeString(trainOrderDetail.mTrainNo);
    parcel.writeString(trainOrderDetail.mTrainFromStation);
    parcel.writeString(trainOrderDetail.mPrice);
    parcel.writeString(trainOrderDetail.mDuration);
    parcel.writeString(trainOrderDetail.mTicketSeat);
    // Passing the same flags and identityMap lets the passenger share the key numbering, so a
    // passenger met twice is stored once.
    kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable.write(
        trainOrderDetail.mPassanger, parcel, flags, identityMap);
    // These writes must stay in the same order as the reads. Swapping two strings would put values
    // in the wrong fields without error, since readString cannot tell them apart.
    parcel.writeString(trainOrderDetail.mCountInfant);
    parcel.writeString(trainOrderDetail.mCountAdult);
    parcel.writeString(trainOrderDetail.mTrainTo);
    parcel.writeString(trainOrderDetail.mNumCode);
    parcel.writeString(trainOrderDetail.mTrainToStation);
    parcel.writeString(trainOrderDetail.mArrivalDate);
    parcel.writeString(trainOrderDetail.mBookCode);
    parcel.writeString(trainOrderDetail.mDisPrice);
    parcel.writeString(trainOrderDetail.mClassName);
    parcel.writeString(trainOrderDetail.mDepatureDate);
    parcel.writeString(trainOrderDetail.mTrainSubClass);
    parcel.writeString(trainOrderDetail.mSubClassType);
    parcel.writeString(trainOrderDetail.mTrainFrom);
    parcel.writeString(trainOrderDetail.mTrainName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainOrderDetail getParcel() {
    return trainOrderDetail$$0;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainOrderDetail read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers to an instance that was already read
    if (identityMap.containsKey(identity)) {
      // The key is known but its instance is still only reserved, so there is nothing finished to
      // return and reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.ticket.train.TrainOrderDetail) identityMap.get(identity);
    }
    // The new instance is stored under a reserved key before any field is read, including the
    // nested passenger read that uses the same map.
    int reservation = identityMap.reserve();
    kudo.mobile.app.entity.ticket.train.TrainOrderDetail trainOrderDetail =
        new kudo.mobile.app.entity.ticket.train.TrainOrderDetail();
    identityMap.put(reservation, trainOrderDetail);
    trainOrderDetail.mTrainNo = parcel.readString();
    trainOrderDetail.mTrainFromStation = parcel.readString();
    trainOrderDetail.mPrice = parcel.readString();
    trainOrderDetail.mDuration = parcel.readString();
    trainOrderDetail.mTicketSeat = parcel.readString();
    // The passenger's key and fields sit at this point in the stream, between mTicketSeat and
    // mCountInfant, matching write.
    trainOrderDetail.mPassanger =
        kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable.read(parcel, identityMap);
    trainOrderDetail.mCountInfant = parcel.readString();
    trainOrderDetail.mCountAdult = parcel.readString();
    trainOrderDetail.mTrainTo = parcel.readString();
    trainOrderDetail.mNumCode = parcel.readString();
    trainOrderDetail.mTrainToStation = parcel.readString();
    trainOrderDetail.mArrivalDate = parcel.readString();
    trainOrderDetail.mBookCode = parcel.readString();
    trainOrderDetail.mDisPrice = parcel.readString();
    trainOrderDetail.mClassName = parcel.readString();
    trainOrderDetail.mDepatureDate = parcel.readString();
    trainOrderDetail.mTrainSubClass = parcel.readString();
    trainOrderDetail.mSubClassType = parcel.readString();
    trainOrderDetail.mTrainFrom = parcel.readString();
    trainOrderDetail.mTrainName = parcel.readString();
    // Only after every field is set is the instance filed under the key read from the parcel, so
    // later references to that key return this object.
    identityMap.put(identity, trainOrderDetail);
    return trainOrderDetail;
  }
}
