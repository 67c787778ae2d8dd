/*
 * Wraps a FlightAirportItemHistory so it can travel in an Android Parcel. write and read share one
 * IdentityCollection per parcel, which numbers each instance so that a repeated reference is sent
 * as its number alone. read must follow write's order exactly: identity, gmt, time zone, city, id
 * flag and optional id, code, name.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightAirportItemHistory$$Parcelable
    implements Parcelable, ParcelWrapper<FlightAirportItemHistory>
{

    public FlightAirportItemHistory$$Parcelable(FlightAirportItemHistory pFlightAirportItemHistory)
    {
        wrapped = pFlightAirportItemHistory;
    }

    public int describeContents()
    {
        return 0;
    }

    public FlightAirportItemHistory getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(wrapped, parcel, i, new IdentityCollection());
    }

    /**
     * An item not yet in the map gets a new key, and that key is written ahead of its fields. An
     * item already seen writes only its key.
     */
    public static void write(FlightAirportItemHistory flightairportitemhistory, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(flightairportitemhistory);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(flightairportitemhistory));
            parcel.writeInt(flightairportitemhistory.mGmt);
            parcel.writeString(flightairportitemhistory.mTimeZone);
            parcel.writeString(flightairportitemhistory.mAirportCity);
            // The nullable id takes either one int or two. -1 means null, and otherwise 1 is
            // followed by the value, so id 7 writes 1 then 7.
            if(flightairportitemhistory.mId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(flightairportitemhistory.mId.intValue());
            }
            parcel.writeString(flightairportitemhistory.mAirportCode);
            parcel.writeString(flightairportitemhistory.mAirportName);
        }
    }

    /**
     * A complete identity returns the shared instance, and a still-reserved one throws to stop an
     * instance loop.
     */
    public static FlightAirportItemHistory read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FlightAirportItemHistory)identityMap.get(identity);
        }
        // The item is made before the key is reserved, and it is registered before any field is
        // read.
        FlightAirportItemHistory flightairportitemhistory = new FlightAirportItemHistory();
        int reservation = identityMap.reserve();
        identityMap.put(reservation, flightairportitemhistory);
        flightairportitemhistory.mGmt = parcel.readInt();
        flightairportitemhistory.mTimeZone = parcel.readString();
        flightairportitemhistory.mAirportCity = parcel.readString();
        Integer id;
        // Any negative flag means null, and no id int is read. Otherwise the next int is the id,
        // which mirrors the one or two ints that write puts out.
        if(parcel.readInt() < 0)
            id = null;
        else
            id = Integer.valueOf(parcel.readInt());
        flightairportitemhistory.mId = id;
        flightairportitemhistory.mAirportCode = parcel.readString();
        flightairportitemhistory.mAirportName = parcel.readString();
        // Registers the finished item under its identity, so later references with that number
        // resolve to it.
        identityMap.put(identity, flightairportitemhistory);
        return flightairportitemhistory;
    }

    /**
     * Android calls this to rebuild the wrapper, and each parcel gets its own new
     * IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<FlightAirportItemHistory$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightAirportItemHistory$$Parcelable>() {

        public FlightAirportItemHistory$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FlightAirportItemHistory$$Parcelable(FlightAirportItemHistory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightAirportItemHistory$$Parcelable[] newArray(int i)
        {
            return new FlightAirportItemHistory$$Parcelable[i];
        }

    }
;
    /**
     * The item written by writeToParcel and returned by getParcel.
     */
    private FlightAirportItemHistory wrapped;

}
