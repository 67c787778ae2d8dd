/*
 * Wraps a FlightOrderPrice so it can cross process or component boundaries inside an Android
 * Parcel, storing its three doubles after an identity int. writeToParcel and
 * CREATOR.createFromParcel each begin with a new IdentityCollection and call the static write and
 * read. Other wrappers can also call write and read with a shared registry. The registry lets a
 * repeated instance be written as an id only and rebuilt as the same object on reading. write and
 * read must handle the doubles in the same order.
 */
package kudo.mobile.app.entity.ticket.flight.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightOrderPrice$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice> {

    /**
     * The Android-required CREATOR; each call reads with a new registry.
     */
    public static final Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable> CREATOR = new Parcelable.Creator<kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable>() {
        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable[] newArray(int size) {
            return new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice$$Parcelable[size];
        }
    };
    private kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice flightOrderPrice$$0;

    public FlightOrderPrice$$Parcelable(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice flightOrderPrice$$1) {
        flightOrderPrice$$0 = flightOrderPrice$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(flightOrderPrice$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice flightOrderPrice$$2, Parcel parcel$$3, int flags$$0, IdentityCollection registry$$0) {
        int identity$$1 = registry$$0.getKey(flightOrderPrice$$2);
        // A known instance is written as its id alone; read then looks the id up instead of
        // reading three doubles.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(registry$$0.put(flightOrderPrice$$2));
            // For example, a price with total 150.0, commission 10.0 and agent commission 5.0 is
            // written as the id followed by 150.0, 10.0 and 5.0, and read assigns the values back
            // in that order.
            parcel$$3.writeDouble(flightOrderPrice$$2.mTotalPrice);
            parcel$$3.writeDouble(flightOrderPrice$$2.mCommission);
            parcel$$3.writeDouble(flightOrderPrice$$2.mAgentCommission);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice getParcel() {
        return flightOrderPrice$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice read(Parcel parcel$$5, IdentityCollection registry$$1) {
        int identity$$2 = parcel$$5.readInt();
        // A known id returns the registered instance, unless its slot is only reserved, in which
        // case reading stops with ParcelerRuntimeException.
        if (registry$$1.containsKey(identity$$2)) {
            if (registry$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice) registry$$1.get(identity$$2);
        }
        kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice flightOrderPrice$$3;
        // The instance is reserved and stored before its values are read, so the registry holds it
        // while reading is in progress.
        int reservation$$0 = registry$$1.reserve();
        flightOrderPrice$$3 = new kudo.mobile.app.entity.ticket.flight.order.FlightOrderPrice();
        registry$$1.put(reservation$$0, flightOrderPrice$$3);
        flightOrderPrice$$3.mTotalPrice = parcel$$5.readDouble();
        flightOrderPrice$$3.mCommission = parcel$$5.readDouble();
        flightOrderPrice$$3.mAgentCommission = parcel$$5.readDouble();
        // Storing the instance under the parcel's id lets later references to that id reuse this
        // object.
        registry$$1.put(identity$$2, flightOrderPrice$$3);
        return flightOrderPrice$$3;
    }
}
