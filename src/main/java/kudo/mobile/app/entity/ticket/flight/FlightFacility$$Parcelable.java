/*
 * Flattens a FlightFacility into an Android Parcel and rebuilds it from one, so the object can be
 * passed through the Parceler library's ParcelWrapper contract. The wrapper holds a single
 * instance. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read, which other wrappers can also call with a shared collection. Because a
 * Parcel carries no field names, write and read must handle the four string fields in exactly the
 * same order.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightFacility$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.FlightFacility>
{

    /**
     * The wrapped instance: set by the constructor, written by writeToParcel and returned as is by
     * getParcel.
     */
    private kudo.mobile.app.entity.ticket.flight.FlightFacility flightFacility$$0;

    public FlightFacility$$Parcelable(kudo.mobile.app.entity.ticket.flight.FlightFacility flightfacility)
    {
        flightFacility$$0 = flightfacility;
    }

    public static final android.os.Parcelable.Creator<FlightFacility$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightFacility$$Parcelable>() {

        public FlightFacility$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per top-level unparcel means ids in the stream only refer
            // to objects inside this one parcel.
            return new FlightFacility$$Parcelable(FlightFacility$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightFacility$$Parcelable[] newArray(int size)
        {
            return new FlightFacility$$Parcelable[size];
        }

    } ;


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(flightFacility$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an id first, and then for a new instance its strings in the order code, category,
     * name, value, which differs from the declaration order in FlightFacility. For example,
     * writing the same object twice with one collection emits the id and four strings the first
     * time, then only that id the second time.
     */
    public static void write(kudo.mobile.app.entity.ticket.flight.FlightFacility flightfacility, Parcel parcel, int flags, IdentityCollection parcelidentitymap)
    {
        // an instance already written is stored only as a reference to its id
        int identity = parcelidentitymap.getKey(flightfacility);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(parcelidentitymap.put(flightfacility));
            parcel.writeString(flightfacility.mCode);
            parcel.writeString(flightfacility.mCategory);
            parcel.writeString(flightfacility.mName);
            parcel.writeString(flightfacility.mValue);
            return;
        }
    }

    public kudo.mobile.app.entity.ticket.flight.FlightFacility getParcel()
    {
        return flightFacility$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.FlightFacility read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        int identity = parcel.readInt();
        if (parcelidentitymap.containsKey(identity))
        {
            if (parcelidentitymap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (kudo.mobile.app.entity.ticket.flight.FlightFacility)parcelidentitymap.get(identity);
            }
        }
        // The new object is registered under a reserved slot before any field is read, matching
        // write, which calls put before writing the strings.
        int reservation = parcelidentitymap.reserve();
        kudo.mobile.app.entity.ticket.flight.FlightFacility flightfacility = new kudo.mobile.app.entity.ticket.flight.FlightFacility();
        parcelidentitymap.put(reservation, flightfacility);
        // Reads must follow write's order of code, category, name, value; reordering either side
        // shifts every string into the wrong field.
        flightfacility.mCode = parcel.readString();
        flightfacility.mCategory = parcel.readString();
        flightfacility.mName = parcel.readString();
        flightfacility.mValue = parcel.readString();
        // Registering under the id taken from the stream lets a later reference to that id return
        // this same object rather than a copy.
        parcelidentitymap.put(identity, flightfacility);
        return flightfacility;
    }

}
