/*
 * Moves a FlightFareInfo, including its list of PaxFare, in and out of an Android Parcel for the
 * Parceler library. The nested fares go through PaxFare$$Parcelable with the same
 * IdentityCollection, so a PaxFare object seen twice is written in full once and afterwards only
 * by id. read mirrors write value for value: id, list size, the fares, then sell key, currency,
 * promotion seq, fare class and admin fee.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightFareInfo$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.FlightFareInfo>
{

    private kudo.mobile.app.entity.ticket.flight.FlightFareInfo flightFareInfo$$0;

    public FlightFareInfo$$Parcelable(kudo.mobile.app.entity.ticket.flight.FlightFareInfo flightfareinfo)
    {
        flightFareInfo$$0 = flightfareinfo;
    }

    public static final android.os.Parcelable.Creator<FlightFareInfo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightFareInfo$$Parcelable>() {

        public FlightFareInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FlightFareInfo$$Parcelable(FlightFareInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightFareInfo$$Parcelable[] newArray(int size)
        {
            return new FlightFareInfo$$Parcelable[size];
        }

    } ;


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(flightFareInfo$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Uses the caller's collection rather than a new one, so ids stay consistent with any
     * enclosing object that is being written in the same pass.
     */
    public static void write(kudo.mobile.app.entity.ticket.flight.FlightFareInfo flightfareinfo, Parcel parcel, int flags, IdentityCollection parcelidentitymap)
    {
        // an instance already written is stored only as a reference to its id
        int identity = parcelidentitymap.getKey(flightfareinfo);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(parcelidentitymap.put(flightfareinfo));
        // A null list is written as size -1, while an empty list is written as 0 and is read back
        // as an empty ArrayList rather than null.
        if (flightfareinfo.mPaxFares == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(flightfareinfo.mPaxFares.size());
            for (kudo.mobile.app.entity.ticket.flight.PaxFare paxfare : flightfareinfo.mPaxFares)
            {
                // Each fare record follows directly in the stream, so with two fares the parcel
                // holds 2 and then both PaxFare records before the fare sell key.
                PaxFare$$Parcelable.write(paxfare, parcel, flags, parcelidentitymap);
            }
        }
        parcel.writeString(flightfareinfo.mFareSellKey);
        parcel.writeString(flightfareinfo.mCurrency);
        parcel.writeInt(flightfareinfo.mPromotionSeq);
        parcel.writeString(flightfareinfo.mFareClass);
        // The admin fee is written last as a float, and read must consume it last with readFloat.
        parcel.writeFloat(flightfareinfo.mAdminFee);
    }

    public kudo.mobile.app.entity.ticket.flight.FlightFareInfo getParcel()
    {
        return flightFareInfo$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.FlightFareInfo read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        int identity = parcel.readInt();
        if (parcelidentitymap.containsKey(identity))
        {
            if (parcelidentitymap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (kudo.mobile.app.entity.ticket.flight.FlightFareInfo)parcelidentitymap.get(identity);
            }
        }
        // The object is registered before its list is read, matching write, which calls put before
        // writing the fares.
        int reservation = parcelidentitymap.reserve();
        kudo.mobile.app.entity.ticket.flight.FlightFareInfo flightfareinfo = new kudo.mobile.app.entity.ticket.flight.FlightFareInfo();
        parcelidentitymap.put(reservation, flightfareinfo);
        // a negative size marks a null list
        int size = parcel.readInt();
        ArrayList<kudo.mobile.app.entity.ticket.flight.PaxFare> paxFares = null;
        if (size >= 0)
        {
            // Capacity is set to the count read, so appending the fares never resizes the list.
            paxFares = new ArrayList<kudo.mobile.app.entity.ticket.flight.PaxFare>(size);
            for (int index = 0; index < size; index++)
            {
                paxFares.add(PaxFare$$Parcelable.read(parcel, parcelidentitymap));
            }

        }
        flightfareinfo.mPaxFares = paxFares;
        flightfareinfo.mFareSellKey = parcel.readString();
        flightfareinfo.mCurrency = parcel.readString();
        flightfareinfo.mPromotionSeq = parcel.readInt();
        flightfareinfo.mFareClass = parcel.readString();
        flightfareinfo.mAdminFee = parcel.readFloat();
        // Registering under the stream id lets later references to this id resolve to the same
        // object.
        parcelidentitymap.put(identity, flightfareinfo);
        return flightfareinfo;
    }

}
