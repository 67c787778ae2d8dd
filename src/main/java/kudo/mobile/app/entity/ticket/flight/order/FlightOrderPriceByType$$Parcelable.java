/*
 * Wraps a FlightOrderPriceByType, a double total and an int pax, for an Android Parcel. It serves
 * both on its own and as the nested writer and reader called by the FlightOrderPriceByRoute
 * wrapper. writeToParcel and CREATOR.createFromParcel start a fresh IdentityCollection; nested
 * callers pass in their own registry instead. Each entry is an identity int, followed by the two
 * values only for an instance this registry has not met before. write and read must keep the same
 * order.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderPriceByType$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType> {

    /**
     * Android calls this CREATOR to rebuild a standalone wrapper, each time with a new registry.
     */
    public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable[] newArray(int size) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType$$Parcelable[size];
        }
    };
    private kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType flightOrderPriceByType$$0;

    public FlightOrderPriceByType$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType flightOrderPriceByType$$1) {
        flightOrderPriceByType$$0 = flightOrderPriceByType$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(flightOrderPriceByType$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType flightOrderPriceByType$$2, Parcel parcel$$3, int flags$$0, IdentityCollection registry$$0) {
        // A value other than -1 means the same instance has already been written through this
        // registry, for example as another passenger category of the same route, so only its id is
        // emitted.
        int identity$$1 = registry$$0.getKey(flightOrderPriceByType$$2);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(registry$$0.put(flightOrderPriceByType$$2));
            // The total comes before pax on both sides; swapping them on one side would misread
            // the bytes.
            parcel$$3.writeDouble(flightOrderPriceByType$$2.mTotal);
            parcel$$3.writeInt(flightOrderPriceByType$$2.mPax);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType getParcel() {
        return flightOrderPriceByType$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType read(Parcel parcel$$5, IdentityCollection registry$$1) {
        int identity$$2 = parcel$$5.readInt();
        // A known id returns the object read earlier, which is how shared nested prices stay
        // shared; a slot that is only reserved raises ParcelerRuntimeException.
        if (registry$$1.containsKey(identity$$2)) {
            if (registry$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType) registry$$1.get(identity$$2);
        }
        kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType flightOrderPriceByType$$3;
        // The instance is reserved and registered before its values are read.
        int reservation$$0 = registry$$1.reserve();
        flightOrderPriceByType$$3 = new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPriceByType();
        registry$$1.put(reservation$$0, flightOrderPriceByType$$3);
        flightOrderPriceByType$$3.mTotal = parcel$$5.readDouble();
        flightOrderPriceByType$$3.mPax = parcel$$5.readInt();
        // Registering the instance under the parcel's id lets later references to it resolve here.
        registry$$1.put(identity$$2, flightOrderPriceByType$$3);
        return flightOrderPriceByType$$3;
    }
}
