/*
 * Serializes a TrainOrderTrip into an Android Parcel and rebuilds it for Parceler's ParcelWrapper
 * contract. The entry points, writeToParcel and CREATOR, open a fresh IdentityCollection and call
 * the static write and read. Those methods pass the same map on to the TrainOrderData and
 * TrainInputPassenger wrappers, so shared instances are written once. The record is an id, then
 * tax, discount, installment count, total, the data array, expiry, order id, total without tax and
 * finally the nested contact record. read mirrors that order field by field, so reordering one
 * side alone misaligns every later value.
 */
package kudo.mobile.app.entity.ticket.train;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrainOrderTrip$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.train.TrainOrderTrip> {

  /**
   * The trip being carried; getParcel returns this same reference.
   */
  private kudo.mobile.app.entity.ticket.train.TrainOrderTrip trip;

  public TrainOrderTrip$$Parcelable(kudo.mobile.app.entity.ticket.train.TrainOrderTrip trip$$4) {
    trip = trip$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(trip, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(
      kudo.mobile.app.entity.ticket.train.TrainOrderTrip trip$$5, Parcel parcel$$1, int flags,
      org.parceler.IdentityCollection identityMap$$0) {
    // -1 marks an instance new to this write pass; anything else is the id it was given earlier.
    int identity$$0 = identityMap$$0.getKey(trip$$5);
    if (identity$$0 != -1) {
      // Already written: only the reference id is stored
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(trip$$5));
      // Field order here is the wire format, not the declaration order in TrainOrderTrip; the
      // matching reads must follow it exactly.
      parcel$$1.writeDouble(trip$$5.mTotalTax);
      parcel$$1.writeString(trip$$5.mDiscountAmmount);
      parcel$$1.writeDouble(trip$$5.mCountInstallment);
      parcel$$1.writeDouble(trip$$5.mTotal);
      // A null data array is written as -1 and an empty one as 0. For example, three order entries
      // write 3 followed by three TrainOrderData records.
      if (trip$$5.mData == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(trip$$5.mData.length);
        for (kudo.mobile.app.entity.ticket.train.TrainOrderData trip$$6 : trip$$5.mData) {
          kudo.mobile.app.entity.ticket.train.TrainOrderData$$Parcelable
              .write(trip$$6, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeString(trip$$5.mExpired);
      parcel$$1.writeString(trip$$5.mOrderId);
      parcel$$1.writeDouble(trip$$5.mTotalWithoutTax);
      // The contact goes last and uses the same identity map, so a contact instance already
      // written in the graph is stored as just its id.
      kudo.mobile.app.entity.ticket.train.TrainInputPassenger$$Parcelable
          .write(trip$$5.mContact, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public kudo.mobile.app.entity.ticket.train.TrainOrderTrip getParcel() {
    return trip;
  }

  public static kudo.mobile.app.entity.ticket.train.TrainOrderTrip read(Parcel parcel$$3,
      org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known id is a back-reference; if that id is only reserved, its target is still being built
    // and reading throws ParcelerRuntimeException.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (kudo.mobile.app.entity.ticket.train.TrainOrderTrip) identityMap$$1
            .get(identity$$1);
      }
    } else {
      // Reserving the slot and then filling it with the bare trip before nested data is read lets
      // nested records that point back to this trip get this same object.
      int reservation$$0 = identityMap$$1.reserve();
      kudo.mobile.app.entity.ticket.train.TrainOrderTrip trip;
      {
        trip = new kudo.mobile.app.entity.ticket.train.TrainOrderTrip();
        identityMap$$1.put(reservation$$0, trip);
        // Scalars are assigned straight to the package-private fields, while the array and contact
        // go through setters; both routes reach the same fields.
        trip.mTotalTax = parcel$$3.readDouble();
        trip.mDiscountAmmount = parcel$$3.readString();
        trip.mCountInstallment = parcel$$3.readDouble();
        trip.mTotal = parcel$$3.readDouble();
        // A negative count marks a null array
        int count$$0 = parcel$$3.readInt();
        kudo.mobile.app.entity.ticket.train.TrainOrderData[] val$$0 = null;
        // Any negative count restores null; 0 restores an empty array.
        if (count$$0 < 0) {
          val$$0 = null;
        } else {
          val$$0 = new kudo.mobile.app.entity.ticket.train.TrainOrderData[count$$0];
          for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
            val$$0[i$$0] = kudo.mobile.app.entity.ticket.train.TrainOrderData$$Parcelable
                .read(parcel$$3, identityMap$$1);
          }
        }
        trip.setData(val$$0);
        trip.mExpired = parcel$$3.readString();
        trip.mOrderId = parcel$$3.readString();
        trip.mTotalWithoutTax = parcel$$3.readDouble();
        kudo.mobile.app.entity.ticket.train.TrainInputPassenger val$$1 =
            kudo.mobile.app.entity.ticket.train.TrainInputPassenger$$Parcelable
                .read(parcel$$3, identityMap$$1);
        trip.setContact(val$$1);
      }
      // Stored under the id from the parcel so later back-references in this pass resolve to it.
      identityMap$$1.put(identity$$1, trip);
      return trip;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderTrip$$Parcelable> CREATOR =
      new Parcelable.Creator<kudo.mobile.app.entity.ticket.train.TrainOrderTrip$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.train.TrainOrderTrip$$Parcelable createFromParcel(
            Parcel parcel$$4) {
          // A new IdentityCollection per unparcel keeps ids scoped to a single parcel.
          return new kudo.mobile.app.entity.ticket.train.TrainOrderTrip$$Parcelable(
              read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.train.TrainOrderTrip$$Parcelable[] newArray(int size) {
          return new kudo.mobile.app.entity.ticket.train.TrainOrderTrip$$Parcelable[size];
        }
      };
}
