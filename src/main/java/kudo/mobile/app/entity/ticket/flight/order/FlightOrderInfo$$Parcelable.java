/*
 * Wraps a FlightOrderInfo so Android can carry it inside a Parcel, writing and reading its eight
 * fields in one fixed sequence. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read. Other wrappers can also call write
 * and read with a registry they share. write registers the instance and emits its id before the
 * fields, or emits only the id when this registry has already seen it; read mirrors that and hands
 * back the registered instance for a known id. The Parcel carries no field names, so write and
 * read must list the fields in the same order.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderInfo$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo> {

    /**
     * Android looks up this static CREATOR to rebuild the wrapper; every call reads with its own
     * new registry, so ids never carry over from one parcel to another.
     */
    public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable[] newArray(int size) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo$$Parcelable[size];
        }
    };
    /**
     * The wrapped instance; writeToParcel serialises it and getParcel returns it unchanged.
     */
    private kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo flightOrderInfo$$0;

    public FlightOrderInfo$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo flightOrderInfo$$1) {
        flightOrderInfo$$0 = flightOrderInfo$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(flightOrderInfo$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo flightOrderInfo$$2, Parcel parcel$$3, int flags$$0, IdentityCollection registry$$0) {
        // getKey gives -1 for an instance not yet written through this registry; any other value
        // means it was written earlier, so only that id goes out and read will return the same
        // object.
        int identity$$1 = registry$$0.getKey(flightOrderInfo$$2);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(registry$$0.put(flightOrderInfo$$2));
            // Dates travel through Java serialization, which is why read has to cast them back to
            // Date; a null date is written as null and read back as null.
            parcel$$3.writeSerializable(flightOrderInfo$$2.mDepartDate);
            parcel$$3.writeSerializable(flightOrderInfo$$2.mReturnDate);
            // The sequence is depart, return, infant, from, to, roundtrip, adult, child, and read
            // consumes exactly this sequence; moving one field on a single side shifts every later
            // value into the wrong field.
            parcel$$3.writeInt(flightOrderInfo$$2.mInfant);
            parcel$$3.writeString(flightOrderInfo$$2.mFrom);
            parcel$$3.writeString(flightOrderInfo$$2.mTo);
            parcel$$3.writeString(flightOrderInfo$$2.mRoundtrip);
            parcel$$3.writeInt(flightOrderInfo$$2.mAdult);
            parcel$$3.writeInt(flightOrderInfo$$2.mChild);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags to report.
        return 0;
    }

    @Override
    public kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo getParcel() {
        return flightOrderInfo$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo read(Parcel parcel$$5, IdentityCollection registry$$1) {
        int identity$$2 = parcel$$5.readInt();
        // A known id either points to a finished instance, which is returned as is, or to a slot
        // that was reserved but never filled, which read treats as a cycle it cannot rebuild.
        if (registry$$1.containsKey(identity$$2)) {
            if (registry$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo) registry$$1.get(identity$$2);
        }
        kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo flightOrderInfo$$3;
        // The object is built with the no-arg constructor and registered under a reserved slot
        // before any field is read, so a nested reference back to it during reading finds it.
        int reservation$$0 = registry$$1.reserve();
        flightOrderInfo$$3 = new kudo.mobile.app.entity.ticket.flight.order.FlightOrderInfo();
        registry$$1.put(reservation$$0, flightOrderInfo$$3);
        flightOrderInfo$$3.mDepartDate = (java.util.Date) parcel$$5.readSerializable();
        flightOrderInfo$$3.mReturnDate = (java.util.Date) parcel$$5.readSerializable();
        flightOrderInfo$$3.mInfant = parcel$$5.readInt();
        flightOrderInfo$$3.mFrom = parcel$$5.readString();
        flightOrderInfo$$3.mTo = parcel$$5.readString();
        flightOrderInfo$$3.mRoundtrip = parcel$$5.readString();
        flightOrderInfo$$3.mAdult = parcel$$5.readInt();
        flightOrderInfo$$3.mChild = parcel$$5.readInt();
        // Registering the object again under the id taken from the parcel lets later occurrences
        // of that id resolve to this instance.
        registry$$1.put(identity$$2, flightOrderInfo$$3);
        return flightOrderInfo$$3;
    }
}
