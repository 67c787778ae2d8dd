/*
 * Lets a TrainOrderDelete travel in an Android Parcel by writing its URL string and its int id,
 * then reading them back in that same order. The static write and read methods share an
 * IdentityCollection. The first time an object is seen in a pass it gets an int key, so a repeat
 * is written as just that key and read back as the same instance. writeToParcel and CREATOR each
 * begin a pass with a fresh collection.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrderDelete$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainOrderDelete> {

  /**
   * Android uses this to rebuild the wrapper; each call reads with a new IdentityCollection, so
   * shared instances are matched only within one parcel.
   */
  public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable> CREATOR =
      new Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable>() {
        @Override
        public final kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable createFromParcel(
            Parcel parcel) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable(
              kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable.read(
                  parcel, new IdentityCollection()));
        }

        @Override
        public final kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable[] newArray(
            int size) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderDelete$$Parcelable[size];
        }
      };
  /**
   * The wrapped object, returned unchanged by getParcel.
   */
  private kudo.mobile.app.entity.ticket.train.TrainOrderDelete trainOrderDelete$$0;

  public TrainOrderDelete$$Parcelable(
      kudo.mobile.app.entity.ticket.train.TrainOrderDelete trainOrderDelete$$2) {
    this.trainOrderDelete$$0 = trainOrderDelete$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(trainOrderDelete$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.ticket.train.TrainOrderDelete trainOrderDelete,
      Parcel parcel, int flags, IdentityCollection identityMap) {
    // An instance already written is stored only as a reference to its identity
    int identity = identityMap.getKey(trainOrderDelete);
    // Example: if put gave this object key 3 earlier in the pass, this writes 3 alone and no
    // fields.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // First sighting: the new key goes out before the fields, and read expects exactly this order.
    // The fields are accessed directly because they are package-private in the same package.
    parcel.writeInt(identityMap.put(trainOrderDelete));
    parcel.writeString(trainOrderDelete.mUrlDelete);
    parcel.writeInt(trainOrderDelete.mLogTempKaiId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainOrderDelete getParcel() {
    return trainOrderDelete$$0;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainOrderDelete read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers to an instance that was already read
    if (identityMap.containsKey(identity)) {
      // A key that is still only reserved holds no usable instance, so reading throws instead of
      // returning it.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (kudo.mobile.app.entity.ticket.train.TrainOrderDelete) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    kudo.mobile.app.entity.ticket.train.TrainOrderDelete trainOrderDelete =
        new kudo.mobile.app.entity.ticket.train.TrainOrderDelete();
    // The empty instance is registered under the reservation before its fields are read.
    identityMap.put(reservation, trainOrderDelete);
    trainOrderDelete.mUrlDelete = parcel.readString();
    trainOrderDelete.mLogTempKaiId = parcel.readInt();
    // Under the parcel's own key only after the last field is set.
    identityMap.put(identity, trainOrderDelete);
    return trainOrderDelete;
  }
}
