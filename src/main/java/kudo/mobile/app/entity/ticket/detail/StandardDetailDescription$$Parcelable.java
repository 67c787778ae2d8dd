/*
 * Copies a StandardDetailDescription into and out of an Android Parcel as three strings: key,
 * seating text and value. BodyDetail$$Parcelable calls the static write and read for every element
 * of its description list, passing its own identity map. The wrapper's CREATOR and writeToParcel
 * start a new map only when a description is parcelled on its own.
 */
package kudo.mobile.app.entity.ticket.detail;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StandardDetailDescription$$Parcelable implements Parcelable, ParcelWrapper<StandardDetailDescription> {

    public static final Parcelable.Creator<StandardDetailDescription$$Parcelable> CREATOR = new Parcelable.Creator<StandardDetailDescription$$Parcelable>() {
        @Override
		public StandardDetailDescription$$Parcelable createFromParcel(Parcel parcel) {
            return new StandardDetailDescription$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
		public StandardDetailDescription$$Parcelable[] newArray(int size) {
            return new StandardDetailDescription$$Parcelable[size];
        }
    };

    private StandardDetailDescription standardDetailDescription;

    public StandardDetailDescription$$Parcelable(StandardDetailDescription description) {
        standardDetailDescription = description;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(standardDetailDescription, parcel, flags, new IdentityCollection());
    }

    /**
     * A new description writes its fresh key and then mKey, mTicketSeat and mValue, in that order.
     * One already in the map writes only its key. Null strings pass through writeString and
     * readString as null.
     */
    public static void write(StandardDetailDescription description, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(description);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(description));
            parcel.writeString(description.mKey);
            parcel.writeString(description.mTicketSeat);
            parcel.writeString(description.mValue);
        }
    }

    @Override
	public StandardDetailDescription getParcel() {
        return standardDetailDescription;
    }

    /**
     * The strings are read back in the same order they were written. Reordering either side
     * silently swaps the key, seating and value texts.
     */
    public static StandardDetailDescription read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StandardDetailDescription) identityMap.get(identity);
        }
        // The blank object sits in the reserved slot while its strings are read. It is then stored
        // under the parcel's key, so repeats of that key return this instance.
        int reservation = identityMap.reserve();
        StandardDetailDescription description = new StandardDetailDescription();
        identityMap.put(reservation, description);
        description.mKey = parcel.readString();
        description.mTicketSeat = parcel.readString();
        description.mValue = parcel.readString();
        identityMap.put(identity, description);
        return description;
    }

    @Override
	public int describeContents() {
        return 0;
    }
}
