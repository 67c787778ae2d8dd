/*
 * Lets a TrainDetailTrip travel through an Android Parcel by writing and reading its fields
 * directly, using Parceler's IdentityCollection so each instance is written in full once and later
 * referred to by an integer key. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and call the static write and read. The same collection is passed into
 * TrainSchedule$$Parcelable for both schedules. The order of fields in write must match read
 * exactly: total as a double, departure schedule, return schedule, infant count, checked flag as 0
 * or 1, then adult count.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.train.entity.TrainSchedule$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainDetailTrip$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainDetailTrip> {

  /**
   * The wrapped trip that writeToParcel serialises and getParcel returns.
   */
  private kudo.mobile.app.entity.ticket.train.TrainDetailTrip trainDetailTrip$$0;

  public TrainDetailTrip$$Parcelable(
      kudo.mobile.app.entity.ticket.train.TrainDetailTrip trainDetailTrip$$2) {
    trainDetailTrip$$0 = trainDetailTrip$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(trainDetailTrip$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.entity.ticket.train.TrainDetailTrip trainDetailTrip$$1, Parcel parcel$$3,
          int flags$$1, IdentityCollection
      identityMap$$1) {
    // getKey returns -1 for an instance not yet written in this parcel. Otherwise only its key is
    // written, so a second reference to the same object costs one int and is restored as that same
    // object.
    int identity$$1 = identityMap$$1.getKey(trainDetailTrip$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // put assigns a new key, and it is written before the fields so read can register the
      // instance before filling it.
      parcel$$3.writeInt(identityMap$$1.put(trainDetailTrip$$1));
      parcel$$3.writeDouble(trainDetailTrip$$1.mTotalTransaction);
      // The schedules go through the same identity collection, so a schedule shared by departure
      // and return is written once.
      TrainSchedule$$Parcelable.write(trainDetailTrip$$1.mTrainScheduleDepature, parcel$$3,
          flags$$1, identityMap$$1);
      TrainSchedule$$Parcelable.write(trainDetailTrip$$1.mTrainScheduleReturn, parcel$$3,
          flags$$1, identityMap$$1);
      parcel$$3.writeInt(trainDetailTrip$$1.mInfant);
      // A boolean is stored as an int, and read treats only the value 1 as true.
      parcel$$3.writeInt(trainDetailTrip$$1.mCheckedPassenger ? 1 : 0);
      parcel$$3.writeInt(trainDetailTrip$$1.mAdult);
    }
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainDetailTrip getParcel() {
    return trainDetailTrip$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainDetailTrip read(Parcel parcel$$4,
      IdentityCollection
      identityMap$$0) {
    // The first int is always an identity key, whether the writer emitted a back-reference or a
    // full object.
    int identity$$0 = parcel$$4.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      // A reserved but unfilled key points to an object whose construction has not finished, so
      // reading stops with an exception rather than returning a partial object.
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.entity.ticket.train.TrainDetailTrip)
            identityMap$$0.get(identity$$0);
      }
    } else {
      // The slot is reserved and at once filled with the empty instance, so nested reads that
      // point back to this trip get this object.
      int identity$$2 = identityMap$$0.reserve();
      kudo.mobile.app.entity.ticket.train.TrainDetailTrip
          trainDetailTrip$$2 =
          new kudo.mobile.app.entity.ticket.train.TrainDetailTrip();
      identityMap$$0.put(identity$$2, trainDetailTrip$$2);
      // Reads must follow the exact order used in write; any mismatch shifts every later value.
      trainDetailTrip$$2.mTotalTransaction = parcel$$4.readDouble();
      trainDetailTrip$$2.mTrainScheduleDepature =
          TrainSchedule$$Parcelable.read(parcel$$4, identityMap$$0);
      trainDetailTrip$$2.mTrainScheduleReturn =
          TrainSchedule$$Parcelable.read(parcel$$4, identityMap$$0);
      trainDetailTrip$$2.mInfant = parcel$$4.readInt();
      trainDetailTrip$$2.mCheckedPassenger = parcel$$4.readInt() == 1;
      trainDetailTrip$$2.mAdult = parcel$$4.readInt();
      // The finished trip is also stored under the key read from the parcel, so later
      // back-references carrying that key resolve to it.
      identityMap$$0.put(identity$$0, trainDetailTrip$$2);
      return trainDetailTrip$$2;
    }
  }

  public static final Parcelable.Creator<TrainDetailTrip$$Parcelable> CREATOR
      = new Parcelable.Creator<TrainDetailTrip$$Parcelable>() {

    @Override
    public TrainDetailTrip$$Parcelable createFromParcel(Parcel parcel$$6) {
      // Each top-level read gets its own IdentityCollection, so keys never carry over between
      // separate parcels.
      return new TrainDetailTrip$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public TrainDetailTrip$$Parcelable[] newArray(int size) {
      return new TrainDetailTrip$$Parcelable[size];
    }
  };
}
