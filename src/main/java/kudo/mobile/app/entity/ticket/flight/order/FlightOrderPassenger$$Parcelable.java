/*
 * Wraps a FlightOrderPassenger for transport in an Android Parcel, flattening its six string
 * fields in a fixed order. The instance methods writeToParcel and CREATOR.createFromParcel each
 * create a new IdentityCollection and delegate to the static write and read. Other wrappers can
 * also reach write and read with a shared registry. Every entry starts with an identity int: a
 * repeated instance is written as that id alone, and on reading a known id returns the object
 * already built. Field order is the only link between the two sides.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderPassenger$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger> {

    /**
     * This is the static CREATOR that Android requires to recreate the wrapper; the fresh registry
     * limits ids to a single read.
     */
    public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable[] newArray(int size) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger$$Parcelable[size];
        }
    };
    /**
     * The wrapped passenger, which getParcel returns unchanged.
     */
    private kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger flightOrderPassenger$$0;

    public FlightOrderPassenger$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger flightOrderPassenger$$1) {
        flightOrderPassenger$$0 = flightOrderPassenger$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(flightOrderPassenger$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger flightOrderPassenger$$2, Parcel parcel$$3, int flags$$0, IdentityCollection registry$$0) {
        // A result other than -1 means this passenger was already written through the same
        // registry, so repeating its fields is skipped and only the id is emitted.
        int identity$$1 = registry$$0.getKey(flightOrderPassenger$$2);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(registry$$0.put(flightOrderPassenger$$2));
            // The strings go out as last name, birthdate, title, first name, name, type.
            // writeString accepts null, so an absent value comes back as null. read takes the
            // strings in exactly this order.
            parcel$$3.writeString(flightOrderPassenger$$2.mLastName);
            parcel$$3.writeString(flightOrderPassenger$$2.mBirthdate);
            parcel$$3.writeString(flightOrderPassenger$$2.mTitle);
            parcel$$3.writeString(flightOrderPassenger$$2.mFirstName);
            parcel$$3.writeString(flightOrderPassenger$$2.mName);
            parcel$$3.writeString(flightOrderPassenger$$2.mType);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger getParcel() {
        return flightOrderPassenger$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger read(Parcel parcel$$5, IdentityCollection registry$$1) {
        int identity$$2 = parcel$$5.readInt();
        // A registered id yields either the finished passenger or, if the slot is still only
        // reserved, a ParcelerRuntimeException, because the instance cannot be completed.
        if (registry$$1.containsKey(identity$$2)) {
            if (registry$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger) registry$$1.get(identity$$2);
        }
        kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger flightOrderPassenger$$3;
        // The passenger is registered under a reserved slot before its strings are read, so the
        // registry already holds it while reading continues.
        int reservation$$0 = registry$$1.reserve();
        flightOrderPassenger$$3 = new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPassenger();
        registry$$1.put(reservation$$0, flightOrderPassenger$$3);
        flightOrderPassenger$$3.mLastName = parcel$$5.readString();
        flightOrderPassenger$$3.mBirthdate = parcel$$5.readString();
        flightOrderPassenger$$3.mTitle = parcel$$5.readString();
        flightOrderPassenger$$3.mFirstName = parcel$$5.readString();
        flightOrderPassenger$$3.mName = parcel$$5.readString();
        flightOrderPassenger$$3.mType = parcel$$5.readString();
        // Registering the passenger under the parcel's id as well makes a later back-reference
        // with that id return this same object.
        registry$$1.put(identity$$2, flightOrderPassenger$$3);
        return flightOrderPassenger$$3;
    }
}
