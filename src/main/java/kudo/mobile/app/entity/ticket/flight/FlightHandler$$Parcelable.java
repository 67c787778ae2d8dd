/*
 * Writes a FlightHandler into an Android Parcel and rebuilds it for the Parceler library, pairing
 * a static write and read that share an IdentityCollection. The wrapper keeps one instance.
 * writeToParcel and CREATOR each start a new collection, and write and read must agree on the wire
 * order of carrier name, carrier code, flight number and icon URL, which differs from the
 * declaration order in FlightHandler.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightHandler$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.FlightHandler>
{

    /**
     * The wrapped instance, set by the constructor and returned unchanged by getParcel.
     */
    private kudo.mobile.app.entity.ticket.flight.FlightHandler flightHandler$$0;

    public FlightHandler$$Parcelable(kudo.mobile.app.entity.ticket.flight.FlightHandler flighthandler)
    {
        flightHandler$$0 = flighthandler;
    }

    public static final android.os.Parcelable.Creator<FlightHandler$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightHandler$$Parcelable>() {

        public FlightHandler$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh collection per top-level unparcel keeps ids local to this one parcel.
            return new FlightHandler$$Parcelable(FlightHandler$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightHandler$$Parcelable[] newArray(int size)
        {
            return new FlightHandler$$Parcelable[size];
        }

    } ;


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(flightHandler$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits the id, and for a first sighting the four strings after it. A second write of the same
     * object with the same collection adds only the id, so the reader gets back one shared
     * instance.
     */
    public static void write(kudo.mobile.app.entity.ticket.flight.FlightHandler flighthandler, Parcel parcel, int flags, IdentityCollection parcelidentitymap)
    {
        // an instance already written is stored only as a reference to its id
        int identity = parcelidentitymap.getKey(flighthandler);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(parcelidentitymap.put(flighthandler));
            parcel.writeString(flighthandler.mCarrierName);
            parcel.writeString(flighthandler.mCarrierCode);
            parcel.writeString(flighthandler.mFlightNumber);
            parcel.writeString(flighthandler.mIconUrl);
            return;
        }
    }

    public kudo.mobile.app.entity.ticket.flight.FlightHandler getParcel()
    {
        return flightHandler$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.FlightHandler read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        int identity = parcel.readInt();
        if (parcelidentitymap.containsKey(identity))
        {
            if (parcelidentitymap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (kudo.mobile.app.entity.ticket.flight.FlightHandler)parcelidentitymap.get(identity);
            }
        }
        // Registering the new object before its strings are read mirrors write, which calls put
        // before writing the fields.
        int reservation = parcelidentitymap.reserve();
        kudo.mobile.app.entity.ticket.flight.FlightHandler flighthandler = new kudo.mobile.app.entity.ticket.flight.FlightHandler();
        parcelidentitymap.put(reservation, flighthandler);
        // Must read carrier name, carrier code, flight number, icon URL in exactly the order write
        // emits them.
        flighthandler.mCarrierName = parcel.readString();
        flighthandler.mCarrierCode = parcel.readString();
        flighthandler.mFlightNumber = parcel.readString();
        flighthandler.mIconUrl = parcel.readString();
        // Keyed by the stream id, so later references to this id return this object.
        parcelidentitymap.put(identity, flighthandler);
        return flighthandler;
    }

}
