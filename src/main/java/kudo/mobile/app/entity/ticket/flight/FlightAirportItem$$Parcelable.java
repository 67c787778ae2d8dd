/*
 * Moves a FlightAirportItem through an Android Parcel as five strings and an int. The static write
 * and read share an IdentityCollection, so repeated items in one parcel are written once and
 * restored as one instance. writeToParcel and the CREATOR each start a fresh collection.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightAirportItem$$Parcelable implements Parcelable, ParcelWrapper<FlightAirportItem> {

    public static final Parcelable.Creator<FlightAirportItem$$Parcelable> CREATOR = new Parcelable.Creator<FlightAirportItem$$Parcelable>() {
        @Override
		public FlightAirportItem$$Parcelable createFromParcel(Parcel parcel) {
            return new FlightAirportItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
		public FlightAirportItem$$Parcelable[] newArray(int size) {
            return new FlightAirportItem$$Parcelable[size];
        }
    };

    private FlightAirportItem flightAirportItem;

    public FlightAirportItem$$Parcelable(FlightAirportItem item) {
        flightAirportItem = item;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(flightAirportItem, parcel, flags, new IdentityCollection());
    }

    /**
     * A new item is written as key, province, gmt, time zone, city, code, then name. This order
     * differs from the field declarations, and read must repeat it. A repeated item writes only
     * its key.
     */
    public static void write(FlightAirportItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(item));
            parcel.writeString(item.mAirportProv);
            parcel.writeInt(item.mGmt);
            parcel.writeString(item.mTimeZone);
            parcel.writeString(item.mAirportCity);
            parcel.writeString(item.mAirportCode);
            parcel.writeString(item.mAirportName);
        }
    }

    @Override
	public FlightAirportItem getParcel() {
        return flightAirportItem;
    }

    /**
     * An already-known key returns the stored item, and a still-reserved key throws. Otherwise a
     * blank item fills the reserved slot, its fields are read in the write order above, and the
     * item is recorded under the parcel's key.
     */
    public static FlightAirportItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FlightAirportItem) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        FlightAirportItem item = new FlightAirportItem();
        identityMap.put(reservation, item);
        item.mAirportProv = parcel.readString();
        // gmt is the only int here. Placing it anywhere else would make every later readString
        // read misaligned data.
        item.mGmt = parcel.readInt();
        item.mTimeZone = parcel.readString();
        item.mAirportCity = parcel.readString();
        item.mAirportCode = parcel.readString();
        item.mAirportName = parcel.readString();
        identityMap.put(identity, item);
        return item;
    }

    @Override
	public int describeContents() {
        return 0;
    }
}
