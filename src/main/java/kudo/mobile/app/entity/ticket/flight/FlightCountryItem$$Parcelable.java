/*
 * Wraps a FlightCountryItem for an Android Parcel. The static write and read number each instance
 * through one IdentityCollection per parcel, so a repeated reference is sent as its number only.
 * The order is identity, country name, country code, and read must match write.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightCountryItem$$Parcelable
    implements Parcelable, ParcelWrapper<FlightCountryItem>
{

    public FlightCountryItem$$Parcelable(FlightCountryItem pFlightCountryItem)
    {
        wrapped = pFlightCountryItem;
    }

    public int describeContents()
    {
        return 0;
    }

    public FlightCountryItem getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(wrapped, parcel, i, new IdentityCollection());
    }

    /**
     * An unseen item gets a new key, which is written before both strings. A seen item writes only
     * its key.
     */
    public static void write(FlightCountryItem flightcountryitem, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(flightcountryitem);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(flightcountryitem));
            parcel.writeString(flightcountryitem.mCountryName);
            parcel.writeString(flightcountryitem.mCountryCode);
        }
    }

    /**
     * A complete identity returns the shared instance, and a still-reserved identity throws to
     * break a loop.
     */
    public static FlightCountryItem read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FlightCountryItem)identityMap.get(identity);
        }
        FlightCountryItem flightcountryitem = new FlightCountryItem();
        int reservation = identityMap.reserve();
        identityMap.put(reservation, flightcountryitem);
        // The name is read before the code, as write sent them.
        flightcountryitem.mCountryName = parcel.readString();
        flightcountryitem.mCountryCode = parcel.readString();
        identityMap.put(identity, flightcountryitem);
        return flightcountryitem;
    }

    /**
     * Android calls this to rebuild the wrapper, with a new IdentityCollection for each parcel.
     */
    public static final android.os.Parcelable.Creator<FlightCountryItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightCountryItem$$Parcelable>() {

        public FlightCountryItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FlightCountryItem$$Parcelable(FlightCountryItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightCountryItem$$Parcelable[] newArray(int i)
        {
            return new FlightCountryItem$$Parcelable[i];
        }

    }
;
    private FlightCountryItem wrapped;

}
