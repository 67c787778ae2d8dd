/*
 * Wraps a FlightOrderPriceByRoute for an Android Parcel by writing its double total and then
 * handing its three nested FlightOrderPriceByType fields to that type's static write. Reading
 * calls the matching static read. One IdentityCollection, created by writeToParcel or
 * createFromParcel, is passed down through every nested call. Because the registry is shared,
 * identity is tracked across the whole object graph: an instance met twice is written once and
 * read back as one shared object. The nested order on the read side must match the write side.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderPriceByRoute$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute> {

    /**
     * The CREATOR Android uses to recreate the wrapper; its new registry is shared with the nested
     * reads below it.
     */
    public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable[] newArray(int size) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute$$Parcelable[size];
        }
    };
    private kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute flightOrderPriceByRoute$$0;

    public FlightOrderPriceByRoute$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute flightOrderPriceByRoute$$1) {
        flightOrderPriceByRoute$$0 = flightOrderPriceByRoute$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(flightOrderPriceByRoute$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute flightOrderPriceByRoute$$2, Parcel parcel$$3, int flags$$0, IdentityCollection registry$$0) {
        int identity$$1 = registry$$0.getKey(flightOrderPriceByRoute$$2);
        // When this route was already written through the registry, only its id is emitted and
        // none of its nested prices are written again.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(registry$$0.put(flightOrderPriceByRoute$$2));
            parcel$$3.writeDouble(flightOrderPriceByRoute$$2.mTotal);
            // The nested prices go through the FlightOrderPriceByType wrapper with this same
            // registry and flags, in the order infant, child, adult. If mTypeChild and mTypeAdult
            // are one instance, the child entry carries its total and pax, while the adult entry
            // carries only the id.
            kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.write(flightOrderPriceByRoute$$2.mTypeInfant, parcel$$3, flags$$0, registry$$0);
            kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.write(flightOrderPriceByRoute$$2.mTypeChild, parcel$$3, flags$$0, registry$$0);
            kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.write(flightOrderPriceByRoute$$2.mTypeAdult, parcel$$3, flags$$0, registry$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute getParcel() {
        return flightOrderPriceByRoute$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute read(Parcel parcel$$5, IdentityCollection registry$$1) {
        int identity$$2 = parcel$$5.readInt();
        // A registered id returns that route as is; a slot that is only reserved raises
        // ParcelerRuntimeException.
        if (registry$$1.containsKey(identity$$2)) {
            if (registry$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute) registry$$1.get(identity$$2);
        }
        kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute flightOrderPriceByRoute$$3;
        // The route is registered before its nested prices are read, so it is already in the
        // shared registry while they are built.
        int reservation$$0 = registry$$1.reserve();
        flightOrderPriceByRoute$$3 = new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByRoute();
        registry$$1.put(reservation$$0, flightOrderPriceByRoute$$3);
        flightOrderPriceByRoute$$3.mTotal = parcel$$5.readDouble();
        // Each nested read picks up its id and fields where the write left them, so these calls
        // must follow mTotal in infant, child, adult order. With the shared registry, an id seen
        // earlier returns the same FlightOrderPriceByType object, so two fields can end up holding
        // the same instance.
        flightOrderPriceByRoute$$3.mTypeInfant = kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.read(parcel$$5, registry$$1);
        flightOrderPriceByRoute$$3.mTypeChild = kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.read(parcel$$5, registry$$1);
        flightOrderPriceByRoute$$3.mTypeAdult = kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.read(parcel$$5, registry$$1);
        // Storing the route under the parcel's id allows a later reference with that id to return
        // this same route.
        registry$$1.put(identity$$2, flightOrderPriceByRoute$$3);
        return flightOrderPriceByRoute$$3;
    }
}
