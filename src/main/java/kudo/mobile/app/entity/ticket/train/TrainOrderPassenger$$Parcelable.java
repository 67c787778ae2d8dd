/*
 * Flattens a TrainOrderPassenger into an Android Parcel and rebuilds it, so Parceler's
 * ParcelWrapper contract can carry it between components. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read. Other wrappers can also call
 * write and read directly to share one identity map across a whole object graph. Each instance is
 * recorded as an int id followed by its two passenger arrays, each as a length or -1 and then one
 * TrainInputPassenger record per element. read must consume values in exactly the order write
 * emits them.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrderPassenger$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainOrderPassenger> {

  /**
   * The wrapped object; getParcel hands back this same reference and writeToParcel serializes it.
   */
  private kudo.mobile.app.entity.ticket.train.TrainOrderPassenger passenger;

  public TrainOrderPassenger$$Parcelable(
      kudo.mobile.app.entity.ticket.train.TrainOrderPassenger passenger$$2) {
    passenger = passenger$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(passenger, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.entity.ticket.train.TrainOrderPassenger passenger$$1, Parcel parcel$$1,
      int flags, org.parceler.IdentityCollection identityMap$$0) {
    // getKey yields -1 for an object not yet seen in this write pass; any other value means the
    // same instance was already flattened earlier in the graph.
    int identity$$0 = identityMap$$0.getKey(passenger$$1);
    if (identity$$0 != -1) {
      // Already written: only the reference id is stored
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new id, which is written first so read can
      // match later back-references to it.
      parcel$$1.writeInt(identityMap$$0.put(passenger$$1));
      // Null and empty differ on the wire: null writes -1, while an empty array writes 0 with no
      // elements. Example: two adults and a null infant array give id, 2, two adult records, -1.
      if (passenger$$1.mPassengersAdult == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(passenger$$1.mPassengersAdult.length);
        for (kudo.mobile.app.entity.ticket.train.TrainInputPassenger passenger$$2 : passenger$$1.mPassengersAdult) {
          // Elements go through the shared identity map, so a TrainInputPassenger that appears
          // twice in the graph is written in full once and as just its id the second time.
          kudo.mobile.app.entity.ticket.train.TrainInputPassenger$$Parcelable
              .write(passenger$$2, parcel$$1, flags, identityMap$$0);
        }
      }
      if (passenger$$1.mPassengersInfant == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(passenger$$1.mPassengersInfant.length);
        for (kudo.mobile.app.entity.ticket.train.TrainInputPassenger passenger$$3 : passenger$$1.mPassengersInfant) {
          kudo.mobile.app.entity.ticket.train.TrainInputPassenger$$Parcelable
              .write(passenger$$3, parcel$$1, flags, identityMap$$0);
        }
      }
    }
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainOrderPassenger getParcel() {
    return passenger;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainOrderPassenger read(Parcel parcel$$3,
      org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // An id already in the map is a back-reference; a still-reserved id means the referenced
    // object is itself mid-construction, which this path cannot resolve.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.entity.ticket.train.TrainOrderPassenger) identityMap$$1
            .get(identity$$1);
      }
    } else {
      // The slot is reserved before any nested read, so a reference back to this instance during
      // those reads is detected rather than followed.
      int reservation$$0 = identityMap$$1.reserve();
      kudo.mobile.app.entity.ticket.train.TrainOrderPassenger passenger;
      {
        passenger = new kudo.mobile.app.entity.ticket.train.TrainOrderPassenger();
        // Placing the empty instance in the reserved slot before its arrays are read lets nested
        // records that refer to it resolve to this object.
        identityMap$$1.put(reservation$$0, passenger);
        // A negative count marks a null array
        int count$$0 = parcel$$3.readInt();
        kudo.mobile.app.entity.ticket.train.TrainInputPassenger[] val$$0 = null;
        // A count of 0 yields an empty array, not null; only a negative count, as written for
        // null, restores null.
        if (count$$0 >= 0) {
          val$$0 = new kudo.mobile.app.entity.ticket.train.TrainInputPassenger[count$$0];
          for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
            val$$0[i$$0] = kudo.mobile.app.entity.ticket.train.TrainInputPassenger$$Parcelable
                .read(parcel$$3, identityMap$$1);
          }
        }
        passenger.setPassengersAdult(val$$0);
        int count$$1 = parcel$$3.readInt();
        kudo.mobile.app.entity.ticket.train.TrainInputPassenger[] val$$1 = null;
        if (count$$1 >= 0) {
          val$$1 = new kudo.mobile.app.entity.ticket.train.TrainInputPassenger[count$$1];
          for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
            val$$1[i$$1] = kudo.mobile.app.entity.ticket.train.TrainInputPassenger$$Parcelable
                .read(parcel$$3, identityMap$$1);
          }
        }
        passenger.setPassengersInfant(val$$1);
      }
      // Registering under the id read from the parcel lets later back-references in the same pass
      // return this very instance.
      identityMap$$1.put(identity$$1, passenger);
      return passenger;
    }
  }

  @Override
  public int describeContents() {
    // Nothing written here is a file descriptor, so no content flags are reported.
    return 0;
  }

  public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable> CREATOR =
      new Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable createFromParcel(
            Parcel parcel$$4) {
          // Each top-level unparcel gets its own identity map, so ids never carry over between
          // separate parcels.
          return new kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable(
              read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable[] newArray(
            int size) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderPassenger$$Parcelable[size];
        }
      };
}
