/*
 * Parcels a FlightPassenger2 for the Parceler library through a static write and read that share
 * an IdentityCollection with any enclosing object. The wrapper keeps one instance, and
 * writeToParcel and CREATOR each start a new collection. After the id the stream holds the pax
 * number as an int and then nine strings, in an order unrelated to the field declarations. read
 * must consume exactly this sequence.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightPassenger2$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.ticket.flight.FlightPassenger2>
{

    /**
     * The wrapped passenger, set by the constructor and returned as is by getParcel.
     */
    private kudo.mobile.app.entity.ticket.flight.FlightPassenger2 flightPassenger2$$0;

    public FlightPassenger2$$Parcelable(kudo.mobile.app.entity.ticket.flight.FlightPassenger2 flightpassenger2)
    {
        flightPassenger2$$0 = flightpassenger2;
    }

    public static final android.os.Parcelable.Creator<FlightPassenger2$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FlightPassenger2$$Parcelable>() {

        public FlightPassenger2$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel uses its own collection, so ids refer only to objects inside
            // this parcel.
            return new FlightPassenger2$$Parcelable(FlightPassenger2$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FlightPassenger2$$Parcelable[] newArray(int size)
        {
            return new FlightPassenger2$$Parcelable[size];
        }

    } ;


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(flightPassenger2$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * On first sight this writes the id, the int pax number, and then birthday, passport number,
     * passport expiry, citizenship, title, nationality, name, issuer country and pax type. A
     * repeat of the same object writes only its id.
     */
    public static void write(kudo.mobile.app.entity.ticket.flight.FlightPassenger2 flightpassenger2, Parcel parcel, int flags, IdentityCollection parcelidentitymap)
    {
        // an instance already written is stored only as a reference to its id
        int identity = parcelidentitymap.getKey(flightpassenger2);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(parcelidentitymap.put(flightpassenger2));
            // The single int field goes first; read calls readInt before any readString to match.
            parcel.writeInt(flightpassenger2.mPaxNumber);
            parcel.writeString(flightpassenger2.mBirthday);
            parcel.writeString(flightpassenger2.mPassportNumber);
            parcel.writeString(flightpassenger2.mPassportExpiredDate);
            parcel.writeString(flightpassenger2.mCitizenship);
            parcel.writeString(flightpassenger2.mTitle);
            parcel.writeString(flightpassenger2.mNationality);
            parcel.writeString(flightpassenger2.mName);
            parcel.writeString(flightpassenger2.mPassportIssuerCountry);
            parcel.writeString(flightpassenger2.mPaxType);
            return;
        }
    }

    public kudo.mobile.app.entity.ticket.flight.FlightPassenger2 getParcel()
    {
        return flightPassenger2$$0;
    }

    public static kudo.mobile.app.entity.ticket.flight.FlightPassenger2 read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        int identity = parcel.readInt();
        if (parcelidentitymap.containsKey(identity))
        {
            if (parcelidentitymap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (kudo.mobile.app.entity.ticket.flight.FlightPassenger2)parcelidentitymap.get(identity);
            }
        }
        // The new object is registered before its fields are read, as write calls put before
        // writing them.
        int reservation = parcelidentitymap.reserve();
        kudo.mobile.app.entity.ticket.flight.FlightPassenger2 flightpassenger2 = new kudo.mobile.app.entity.ticket.flight.FlightPassenger2();
        parcelidentitymap.put(reservation, flightpassenger2);
        flightpassenger2.mPaxNumber = parcel.readInt();
        // String fields follow write's order exactly; swapping any two silently puts values into
        // the wrong fields.
        flightpassenger2.mBirthday = parcel.readString();
        flightpassenger2.mPassportNumber = parcel.readString();
        flightpassenger2.mPassportExpiredDate = parcel.readString();
        flightpassenger2.mCitizenship = parcel.readString();
        flightpassenger2.mTitle = parcel.readString();
        flightpassenger2.mNationality = parcel.readString();
        flightpassenger2.mName = parcel.readString();
        flightpassenger2.mPassportIssuerCountry = parcel.readString();
        flightpassenger2.mPaxType = parcel.readString();
        // Stores the finished object under the stream id so that repeated ids resolve to this same
        // passenger.
        parcelidentitymap.put(identity, flightpassenger2);
        return flightpassenger2;
    }

}
