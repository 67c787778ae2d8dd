/*
 * Lets a StoreStatus travel inside an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. Parceler's IdentityCollection gives each object an integer
 * id, so an instance met twice in one graph is written in full once and by id afterwards. The
 * StoreStatusList items go through StoreStatusList$$Parcelable with the same identity map.
 * Changing the order in write without changing read to match corrupts every field after the
 * change.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreStatus$$Parcelable implements Parcelable, ParcelWrapper<StoreStatus> {

    private StoreStatus storeStatus;

    public StoreStatus$$Parcelable(StoreStatus status) {
        storeStatus = status;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storeStatus, parcel, flags, new IdentityCollection());
    }

    /**
     * An id other than -1 means this object was already written in the current pass, so only that
     * id goes out. Otherwise put registers the object and its new id is written before the fields.
     */
    public static void write(StoreStatus status, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(status);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(status));
            parcel.writeString(status.mMessage);
            parcel.writeInt(status.mCode);
            // A -1 count marks a null list, so read can restore null instead of an empty list. An
            // empty list writes 0 and comes back as an empty list.
            if (status.mStatusLists == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(status.mStatusLists.size());
                for (StoreStatusList storeStatusList : status.mStatusLists) {
                    StoreStatusList$$Parcelable.write(storeStatusList, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StoreStatus getParcel() {
        return storeStatus;
    }

    public static final Creator<StoreStatus$$Parcelable> CREATOR = new Creator<StoreStatus$$Parcelable>() {
        public StoreStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new StoreStatus$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoreStatus$$Parcelable[] newArray(int size) {
            return new StoreStatus$$Parcelable[size];
        }
    };

    /**
     * The leading int is the object's id. If the map already holds a finished object for it, that
     * same instance is returned and shared. If the id is still only reserved, the graph loops back
     * into an object that is not yet built, and reading stops with an exception.
     */
    public static StoreStatus read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (StoreStatus) identityMap.get(identity);
            }
        } else {
            // The new instance is registered before its list items are read. At the end it is also
            // stored under the id read from the parcel, so later references to that id resolve to
            // this object.
            int reservation = identityMap.reserve();
            StoreStatus status = new StoreStatus();
            identityMap.put(reservation, status);
            status.mMessage = parcel.readString();
            status.mCode = parcel.readInt();
            int rowCount = parcel.readInt();
            List<StoreStatusList> list;
            // Mirrors the writer: a count of -1 gives back null, and a count of 3 reads exactly
            // three items through the item wrapper.
            if (rowCount < 0) {
                list = null;
            } else {
                list = new ArrayList<StoreStatusList>(rowCount);
                for (int i = 0; i < rowCount; i++) {
                    list.add(StoreStatusList$$Parcelable.read(parcel, identityMap));
                }
            }
            status.mStatusLists = list;
            identityMap.put(identity, status);
            return status;
        }
    }
}
