/*
 * Wraps a FlightDuration for an Android Parcel. The static write and read number each instance
 * through one IdentityCollection per parcel, so an instance already written is sent again only as
 * its number. The stream is identity, then minutes, then hours, and read must keep that order.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightDuration$$Parcelable
    implements Parcelable, ParcelWrapper<FlightDuration>
{

    public FlightDuration$$Parcelable(FlightDuration pFlightDuration)
    {
        wrapped = pFlightDuration;
    }

    public int describeContents()
    {
        return 0;
    }

    public FlightDuration getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(wrapped, parcel, i, new IdentityCollection());
    }

    /**
     * The first write of an item records it and writes its new key, then minutes and hours. A
     * repeat writes only the key.
     */
    public static void write(FlightDuration flightduration, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(flightduration);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(flightduration));
            parcel.writeInt(flightduration.mMinutes);
            parcel.writeInt(flightduration.mHours);
        }
    }

    /**
     * A complete identity returns the shared instance, and a reserved one means a loop and throws.
     */
    public static FlightDuration read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FlightDuration)identityMap.get(identity);
        }
        FlightDuration flightduration = new FlightDuration();
        int reservation = identityMap.reserve();
        identityMap.put(reservation, flightduration);
        // Minutes come before hours here. Swapping these two reads would exchange the values
        // without any error.
        flightduration.mMinutes = parcel.readInt();
        flightduration.mHours = parcel.readInt();
        identityMap.put(identity, flightduration);
        return flightduration;
    }

    /**
     * Android calls this to rebuild the wrapper, giving each parcel a fresh IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<FlightDuration$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightDuration$$Parcelable>() {

        public FlightDuration$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FlightDuration$$Parcelable(FlightDuration$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightDuration$$Parcelable[] newArray(int i)
        {
            return new FlightDuration$$Parcelable[i];
        }

    }
;
    private FlightDuration wrapped;

}
