/*
 * Carries a FlightAirlineItem2 through an Android Parcel as three strings. The static write and
 * read share an IdentityCollection, so an item appearing more than once in one parcel is stored in
 * full once and rebuilt as one shared object. writeToParcel and the CREATOR each start their own
 * collection.
 */
package kudo.mobile.app.entity.ticket.flight;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FlightAirlineItem2$$Parcelable implements Parcelable, ParcelWrapper<FlightAirlineItem2> {

    public static final Parcelable.Creator<FlightAirlineItem2$$Parcelable> CREATOR = new Parcelable.Creator<FlightAirlineItem2$$Parcelable>() {
        @Override
		public FlightAirlineItem2$$Parcelable createFromParcel(Parcel parcel) {
            return new FlightAirlineItem2$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
		public FlightAirlineItem2$$Parcelable[] newArray(int size) {
            return new FlightAirlineItem2$$Parcelable[size];
        }
    };

    private FlightAirlineItem2 flightAirlineItem2;

    public FlightAirlineItem2$$Parcelable(FlightAirlineItem2 item) {
        flightAirlineItem2 = item;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(flightAirlineItem2, parcel, flags, new IdentityCollection());
    }

    /**
     * The layout is key, then code, name and group. This order differs from the field declarations
     * in FlightAirlineItem2, and read follows it exactly. A repeated item writes only its key.
     */
    public static void write(FlightAirlineItem2 item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(item));
            parcel.writeString(item.mAirlineCode);
            parcel.writeString(item.mAirlineName);
            parcel.writeString(item.mAirlineGroup);
        }
    }

    @Override
	public FlightAirlineItem2 getParcel() {
        return flightAirlineItem2;
    }

    /**
     * An already-known key returns the stored item, and a key still reserved throws. A new item is
     * placed in the reserved slot, has code, name and group read in write order, and is then
     * recorded under the parcel's key.
     */
    public static FlightAirlineItem2 read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FlightAirlineItem2) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        FlightAirlineItem2 item = new FlightAirlineItem2();
        identityMap.put(reservation, item);
        item.mAirlineCode = parcel.readString();
        item.mAirlineName = parcel.readString();
        item.mAirlineGroup = parcel.readString();
        identityMap.put(identity, item);
        return item;
    }

    @Override
	public int describeContents() {
        return 0;
    }
}
