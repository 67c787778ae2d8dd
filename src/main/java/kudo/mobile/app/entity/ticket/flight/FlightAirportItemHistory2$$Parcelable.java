/*
 * Wraps a FlightAirportItemHistory2 for passing in an Android Parcel. The static write and read
 * share one IdentityCollection per parcel, which sends an instance seen before as its identity
 * number only. The stream order is identity, id, airport code, and read must follow it.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightAirportItemHistory2$$Parcelable
    implements Parcelable, ParcelWrapper<FlightAirportItemHistory2>
{

    public FlightAirportItemHistory2$$Parcelable(FlightAirportItemHistory2 pFlightAirportItemHistory2)
    {
        wrapped = pFlightAirportItemHistory2;
    }

    public int describeContents()
    {
        return 0;
    }

    public FlightAirportItemHistory2 getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(wrapped, parcel, i, new IdentityCollection());
    }

    /**
     * The first write of an item records it and puts its new key before the fields. A repeat
     * writes only the known key.
     */
    public static void write(FlightAirportItemHistory2 flightairportitemhistory2, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(flightairportitemhistory2);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(flightairportitemhistory2));
            // mId is a primitive int, so it is written directly with no null flag. An item built
            // by from() still holds the default 0 here.
            parcel.writeInt(flightairportitemhistory2.mId);
            parcel.writeString(flightairportitemhistory2.mAirportCode);
        }
    }

    /**
     * A complete identity returns the shared instance, and a reserved one means a loop and throws.
     */
    public static FlightAirportItemHistory2 read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FlightAirportItemHistory2)identityMap.get(identity);
        }
        FlightAirportItemHistory2 flightairportitemhistory2 = new FlightAirportItemHistory2();
        int reservation = identityMap.reserve();
        identityMap.put(reservation, flightairportitemhistory2);
        // The id and the code are read back in the same order write used.
        flightairportitemhistory2.mId = parcel.readInt();
        flightairportitemhistory2.mAirportCode = parcel.readString();
        identityMap.put(identity, flightairportitemhistory2);
        return flightairportitemhistory2;
    }

    /**
     * Android calls this to rebuild the wrapper, starting a fresh IdentityCollection each time.
     */
    public static final android.os.Parcelable.Creator<FlightAirportItemHistory2$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightAirportItemHistory2$$Parcelable>() {

        public FlightAirportItemHistory2$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FlightAirportItemHistory2$$Parcelable(FlightAirportItemHistory2$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightAirportItemHistory2$$Parcelable[] newArray(int i)
        {
            return new FlightAirportItemHistory2$$Parcelable[i];
        }

    }
;
    private FlightAirportItemHistory2 wrapped;

}
