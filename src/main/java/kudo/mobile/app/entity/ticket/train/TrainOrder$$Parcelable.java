/*
 * Moves a TrainOrder through an Android Parcel by writing its two strings and four nested objects.
 * Each nested object goes through its own $$Parcelable wrapper, and all share one Parceler
 * IdentityCollection. One top-level writeToParcel or createFromParcel call builds a single
 * collection for the whole order graph. Any object reached twice is then written once and restored
 * as the same instance. The order in write must match read: store order, reference ID, delete
 * info, token, trip, detail price.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.entity.onlineshop.CartItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrder$$Parcelable implements Parcelable, ParcelWrapper<TrainOrder> {

  /**
   * The order that writeToParcel serialises and getParcel returns.
   */
  private TrainOrder trainOrder$$0;

  public TrainOrder$$Parcelable(TrainOrder trainOrder$$2) {
    trainOrder$$0 = trainOrder$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(trainOrder$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(TrainOrder trainOrder$$1, Parcel parcel$$3, int flags$$1,
      IdentityCollection identityMap$$1) {
    // -1 means the order has not been written yet; any other key is written alone as a
    // back-reference.
    int identity$$1 = identityMap$$1.getKey(trainOrder$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // The key is written first so the reader can register the order before its nested objects,
      // which may point back to it.
      parcel$$3.writeInt(identityMap$$1.put(trainOrder$$1));
      // Passing the same identity collection to CartItem$$Parcelable and the other wrappers keeps
      // keys unique across the whole graph.
      CartItem$$Parcelable.write(trainOrder$$1.mTrainStoreOrder, parcel$$3, flags$$1,
          identityMap$$1);
      parcel$$3.writeString(trainOrder$$1.mRefId);
      TrainOrderDelete$$Parcelable.write(trainOrder$$1.mTrainOrderDelete, parcel$$3, flags$$1,
          identityMap$$1);
      parcel$$3.writeString(trainOrder$$1.mToken);
      TrainOrderTrip$$Parcelable.write(trainOrder$$1.mTrainOrderTrip, parcel$$3, flags$$1,
          identityMap$$1);
      TrainOrderDetailPrice$$Parcelable.write(trainOrder$$1.mDetailPrice, parcel$$3, flags$$1,
          identityMap$$1);
    }
  }

  @Override
  public TrainOrder getParcel() {
    return trainOrder$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static TrainOrder read(Parcel parcel$$4, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$4.readInt();
    // A known key is either a finished object, which is returned, or a reserved slot for an object
    // still being built, which throws.
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (TrainOrder) identityMap$$0.get(identity$$0);
      }
    } else {
      // The empty order is put into the reserved slot before any nested read, so nested objects
      // that refer back to it get this instance.
      TrainOrder trainOrder$$2 = new TrainOrder();
      int identity$$2 = identityMap$$0.reserve();
      identityMap$$0.put(identity$$2, trainOrder$$2);
      // Nested reads happen in the same order as the writes, with strings interleaved exactly as
      // written.
      trainOrder$$2.mTrainStoreOrder = CartItem$$Parcelable.read(parcel$$4, identityMap$$0);
      trainOrder$$2.mRefId = parcel$$4.readString();
      trainOrder$$2.mTrainOrderDelete = TrainOrderDelete$$Parcelable.read(parcel$$4, identityMap$$0);
      trainOrder$$2.mToken = parcel$$4.readString();
      trainOrder$$2.mTrainOrderTrip = TrainOrderTrip$$Parcelable.read(parcel$$4, identityMap$$0);
      trainOrder$$2.mDetailPrice =
          TrainOrderDetailPrice$$Parcelable.read(parcel$$4, identityMap$$0);
      // The parcel's key is mapped to the finished order so later back-references carrying that
      // key resolve to it.
      identityMap$$0.put(identity$$0, trainOrder$$2);
      return trainOrder$$2;
    }
  }

  public static final Parcelable.Creator<TrainOrder$$Parcelable> CREATOR =
      new Parcelable.Creator<TrainOrder$$Parcelable>() {

        @Override
        public TrainOrder$$Parcelable createFromParcel(Parcel parcel$$6) {
          // A new IdentityCollection per top-level read keeps keys from separate parcels apart.
          return new TrainOrder$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public TrainOrder$$Parcelable[] newArray(int size) {
          return new TrainOrder$$Parcelable[size];
        }
      };
}
