/*
 * Wraps a FlightAirportItem2 so Android can carry it inside a Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection and pass it to the static write and
 * read. These give every instance a number, so an instance met again in the same pass is written
 * as just that number. read must take values in exactly the order write puts them: identity, tag
 * count, each tag, popular, international, detail, region, code, sort, name.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightAirportItem2$$Parcelable
    implements Parcelable, ParcelWrapper<FlightAirportItem2>
{

    public FlightAirportItem2$$Parcelable(FlightAirportItem2 pFlightAirportItem2)
    {
        wrapped = pFlightAirportItem2;
    }

    public int describeContents()
    {
        return 0;
    }

    public FlightAirportItem2 getParcel()
    {
        return wrapped;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(wrapped, parcel, i, new IdentityCollection());
    }

    /**
     * When getKey returns -1 the item has not been seen in this pass, so it is put into the map
     * and its new key is written before the fields. When it has been seen, only its existing key
     * is written and no fields follow.
     */
    public static void write(FlightAirportItem2 flightairportitem2, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(flightairportitem2);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(flightairportitem2));
            if(flightairportitem2.mAirportTags == null)
            {
                // A count of -1 marks a null tag array, so read can give back null instead of an
                // empty array. An empty array writes 0 and no strings.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(flightairportitem2.mAirportTags.length);
                String tags[] = flightairportitem2.mAirportTags;
                int length = tags.length;
                for(int index = 0; index < length; index++)
                {
                    String s = tags[index];
                    parcel.writeString(s);
                }

            }
            // Booleans travel as the ints 1 and 0, and read treats only 1 as true.
            int popular;
            if(flightairportitem2.mPopular)
                popular = 1;
            else
                popular = 0;
            parcel.writeInt(popular);
            int international;
            if(flightairportitem2.mInternational)
                international = 1;
            else
                international = 0;
            parcel.writeInt(international);
            parcel.writeString(flightairportitem2.mAirportDetail);
            parcel.writeString(flightairportitem2.mAirportRegion);
            parcel.writeString(flightairportitem2.mAirportCode);
            parcel.writeInt(flightairportitem2.mSort);
            parcel.writeString(flightairportitem2.mAirportName);
        }
    }

    /**
     * If the identity is already complete in the map, the shared instance is returned and nothing
     * more is read. If it is known but still reserved, the instance is half built, so
     * deserialization stops with an exception.
     */
    public static FlightAirportItem2 read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FlightAirportItem2)identityMap.get(identity);
        }
        // The new item is put under a reserved key before any field is read. It is stored under
        // the parcel's identity only once it is filled.
        int reservation = identityMap.reserve();
        FlightAirportItem2 flightairportitem2 = new FlightAirportItem2();
        identityMap.put(reservation, flightairportitem2);
        int length = parcel.readInt();
        String tags[];
        // A negative count means write saw null tags: -1 gives null, 0 gives an empty array, and 2
        // reads the next two strings.
        if(length < 0)
        {
            tags = null;
        } else
        {
            tags = new String[length];
            for(int index = 0; index < length; index++)
            {
                tags[index] = parcel.readString();
            }
        }
        flightairportitem2.mAirportTags = tags;
        flightairportitem2.mPopular = parcel.readInt() == 1;
        flightairportitem2.mInternational = parcel.readInt() == 1;
        flightairportitem2.mAirportDetail = parcel.readString();
        flightairportitem2.mAirportRegion = parcel.readString();
        flightairportitem2.mAirportCode = parcel.readString();
        flightairportitem2.mSort = parcel.readInt();
        flightairportitem2.mAirportName = parcel.readString();
        // Storing the finished item under its identity lets a later reference with the same number
        // return this same instance.
        identityMap.put(identity, flightairportitem2);
        return flightairportitem2;
    }

    /**
     * Android calls this to rebuild the wrapper. Each call starts a fresh IdentityCollection, so
     * numbers never carry over from another parcel.
     */
    public static final android.os.Parcelable.Creator<FlightAirportItem2$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightAirportItem2$$Parcelable>() {

        public FlightAirportItem2$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FlightAirportItem2$$Parcelable(FlightAirportItem2$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightAirportItem2$$Parcelable[] newArray(int i)
        {
            return new FlightAirportItem2$$Parcelable[i];
        }

    }
;
    /**
     * The item this wrapper writes in writeToParcel and hands back from getParcel.
     */
    private FlightAirportItem2 wrapped;

}
