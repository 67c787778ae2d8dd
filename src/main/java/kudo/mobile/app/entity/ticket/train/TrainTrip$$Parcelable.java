/*
 * Flattens a TrainTrip into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that an instance met twice in one pass is written once and afterwards referred to only by its
 * integer key. writeToParcel and CREATOR.createFromParcel each start a fresh collection and hand
 * off to the static write and read, which other Parceler writers can also call with a shared
 * collection. The field order in write must match read exactly: detail trip, adult array, infant
 * array, single passenger, time, checked flag. Arrays and the Long each carry a leading int in
 * which -1 marks null.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainTrip$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainTrip> {
  /**
   * The wrapped trip; getParcel returns it as is and writeToParcel serializes it.
   */
  private kudo.mobile.app.entity.ticket.train.TrainTrip trainTrip;

  public static final Parcelable.Creator<TrainTrip$$Parcelable> CREATOR = new Parcelable.Creator<TrainTrip$$Parcelable>() {
    @Override
    public TrainTrip$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new IdentityCollection for each parcel means shared instances are matched only within
      // this one read.
      return new TrainTrip$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TrainTrip$$Parcelable[] newArray(int size) {
      return new TrainTrip$$Parcelable[size];
    }
  };

  public TrainTrip$$Parcelable(kudo.mobile.app.entity.ticket.train.TrainTrip trainTrip$$2) {
    trainTrip = trainTrip$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(trainTrip, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(kudo.mobile.app.entity.ticket.train.TrainTrip trainTrip$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written in this pass; any other value means the trip
    // was already written, so only its key goes out and read maps that key back to the same
    // instance.
    int identity$$0 = identityMap$$0.getKey(trainTrip$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the trip and returns its new key, which is written first so that read can
      // register the rebuilt instance under the same number.
      parcel$$1.writeInt(identityMap$$0.put(trainTrip$$1));
      TrainDetailTrip$$Parcelable.write(trainTrip$$1.mTrainDetailTrip, parcel$$1, flags$$0, identityMap$$0);
      // Length prefix for the array: null writes -1, an empty array writes 0, and two passengers
      // write 2 followed by two passenger records.
      if (trainTrip$$1.mTrainInputPassangersAdult == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(trainTrip$$1.mTrainInputPassangersAdult.length);
        for (kudo.mobile.app.entity.ticket.train.TrainInputPassenger trainInputPassenger$$2 : trainTrip$$1.mTrainInputPassangersAdult) {
          TrainInputPassenger$$Parcelable.write(trainInputPassenger$$2, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      if (trainTrip$$1.mTrainInputPassangersInfant == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(trainTrip$$1.mTrainInputPassangersInfant.length);
        for (kudo.mobile.app.entity.ticket.train.TrainInputPassenger trainInputPassenger$$0 : trainTrip$$1.mTrainInputPassangersInfant) {
          TrainInputPassenger$$Parcelable.write(trainInputPassenger$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      TrainInputPassenger$$Parcelable.write(trainTrip$$1.mTrainInputPassenger, parcel$$1, flags$$0, identityMap$$0);
      // The Long is boxed and may be null: null writes just -1, while 5000 writes 1 and then
      // 5000L; read checks the sign of the int before it reads the long.
      if (trainTrip$$1.mTimeMillis == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(trainTrip$$1.mTimeMillis);
      }
      // The boolean travels as an int, 1 for true and 0 for false.
      parcel$$1.writeInt(trainTrip$$1.mCheckedPassanger ? 1 : 0);
    }
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainTrip getParcel() {
    return trainTrip;
  }

  /**
   * Reads one trip in exactly the order write produced, or returns the instance already stored
   * when the key was seen earlier in this collection.
   */
  public static kudo.mobile.app.entity.ticket.train.TrainTrip read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    kudo.mobile.app.entity.ticket.train.TrainTrip trainTrip$$3;
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // If the key is only reserved, the code treats it as an instance loop and stops reading with
      // ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      trainTrip$$3 = (kudo.mobile.app.entity.ticket.train.TrainTrip)identityMap$$1.get(identity$$1);
    } else {
      // The empty trip is registered before its fields are read, so nested records that point back
      // to this trip can find it in the collection.
      int key$$1 = identityMap$$1.reserve();
      trainTrip$$3 = new kudo.mobile.app.entity.ticket.train.TrainTrip();
      identityMap$$1.put(key$$1, trainTrip$$3);
      trainTrip$$3.mTrainDetailTrip = TrainDetailTrip$$Parcelable.read(parcel$$4, identityMap$$1);
      int trainInputPassenger$$Parcelable$$0 = parcel$$4.readInt();
      kudo.mobile.app.entity.ticket.train.TrainInputPassenger[] mTrainInputPassangersAdult;
      // A negative count stands for a null array, matching the -1 that write emits.
      if (trainInputPassenger$$Parcelable$$0 < 0) {
        mTrainInputPassangersAdult = null;
      } else {
        mTrainInputPassangersAdult = new kudo.mobile.app.entity.ticket.train.TrainInputPassenger[trainInputPassenger$$Parcelable$$0];
        for (int i$$1 = 0; i$$1 < trainInputPassenger$$Parcelable$$0; i$$1++) {
          mTrainInputPassangersAdult[i$$1] = TrainInputPassenger$$Parcelable.read(parcel$$4, identityMap$$1);
        }
      }
      trainTrip$$3.mTrainInputPassangersAdult = mTrainInputPassangersAdult;
      int trainInputPassenger$$Parcelable$$1 = parcel$$4.readInt();
      kudo.mobile.app.entity.ticket.train.TrainInputPassenger[] mTrainInputPassangersInfant;
      if (trainInputPassenger$$Parcelable$$1 < 0) {
        mTrainInputPassangersInfant = null;
      } else {
        mTrainInputPassangersInfant = new kudo.mobile.app.entity.ticket.train.TrainInputPassenger[trainInputPassenger$$Parcelable$$1];
        for (int i$$0 = 0; i$$0 < trainInputPassenger$$Parcelable$$1; i$$0++) {
          mTrainInputPassangersInfant[i$$0] = TrainInputPassenger$$Parcelable.read(parcel$$4, identityMap$$1);
        }
      }
      trainTrip$$3.mTrainInputPassangersInfant = mTrainInputPassangersInfant;
      trainTrip$$3.mTrainInputPassenger = TrainInputPassenger$$Parcelable.read(parcel$$4, identityMap$$1);
      trainTrip$$3.mTimeMillis = parcel$$4.readInt() < 0 ? null : parcel$$4.readLong();
      trainTrip$$3.mCheckedPassanger = parcel$$4.readInt() == 1;
      // Stores the finished trip under the key read from the parcel, so any later occurrence of
      // that key in this read returns this instance.
      identityMap$$1.put(identity$$1, trainTrip$$3);
    }
    return trainTrip$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
