/*
 * Wraps a BodyDetail so it can pass through an Android Parcel, writing and reading its description
 * list and title in one fixed order. The CREATOR and writeToParcel each start a fresh
 * IdentityCollection and hand it to the static read and write methods. Those methods pass the
 * collection down to StandardDetailDescription$$Parcelable for every list element. As a result, an
 * instance met twice in one parcel is written in full once and as its key afterwards, and on read
 * it is rebuilt as one shared object.
 */
package kudo.mobile.app.entity.ticket.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BodyDetail$$Parcelable implements Parcelable, ParcelWrapper<BodyDetail> {

    /**
     * The Android framework uses this to rebuild the wrapper. Each call builds its own identity
     * map, so keys only mean something within one parcel.
     */
    public static final Parcelable.Creator<BodyDetail$$Parcelable> CREATOR = new Parcelable.Creator<BodyDetail$$Parcelable>() {
        @Override
		public BodyDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new BodyDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
		public BodyDetail$$Parcelable[] newArray(int size) {
            return new BodyDetail$$Parcelable[size];
        }
    };

    private BodyDetail bodyDetail;

    public BodyDetail$$Parcelable(BodyDetail detail) {
        bodyDetail = detail;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        write(bodyDetail, parcel, flags, new IdentityCollection());
    }

    /**
     * The instance key always comes first, and a repeated instance writes nothing else. A new
     * instance is laid out as key, list size (or -1 for a null list), each description record,
     * then the title. read must consume the values in exactly this order.
     */
    public static void write(BodyDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(detail);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(detail));
            if (detail.mDescriptions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(detail.mDescriptions.size());
                for (StandardDetailDescription standardDetailDescription : detail.mDescriptions) {
                    StandardDetailDescription$$Parcelable.write(standardDetailDescription, parcel, flags, identityMap);
                }
            }
            parcel.writeString(detail.mTitle);
        }
    }

    @Override
	public BodyDetail getParcel() {
        return bodyDetail;
    }

    /**
     * This mirrors write. A key already in the map returns the earlier instance instead of reading
     * more data. Otherwise an empty BodyDetail is stored in a reserved slot before its nested
     * descriptions are read, and its fields are then filled in write order.
     */
    public static BodyDetail read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<StandardDetailDescription> descriptions;
        int index;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BodyDetail) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        BodyDetail detail = new BodyDetail();
        identityMap.put(reservation, detail);
        // A negative size restores null rather than an empty list. A list written with size 0
        // comes back as an empty ArrayList, and a null list comes back as null.
        int size = parcel.readInt();
        if (size < 0) {
            descriptions = null;
        } else {
            ArrayList<StandardDetailDescription> list = new ArrayList<StandardDetailDescription>(size);
            for (index = 0; index < size; index++) {
                list.add(StandardDetailDescription$$Parcelable.read(parcel, identityMap));
            }
            descriptions = list;
        }
        detail.mDescriptions = descriptions;
        detail.mTitle = parcel.readString();
        // This records the finished object under the key read from the parcel, so later
        // back-references to that key resolve to this same instance.
        identityMap.put(identity, detail);
        return detail;
    }

    @Override
	public int describeContents() {
        return 0;
    }
}
