/*
 * Writes a StoreStatusDetail into an Android Parcel and reads it back. The order is the id, the
 * list count (-1 for null), each StoreStatusDetailList item, then the message and the code. This
 * order differs from StoreStatus$$Parcelable, which puts the message and code before the list, so
 * each wrapper's read must mirror only its own write. A shared IdentityCollection lets an instance
 * that appears twice be written once and referenced by id after that.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreStatusDetail$$Parcelable implements Parcelable, ParcelWrapper<StoreStatusDetail> {

    private StoreStatusDetail storeStatusDetail;

    public StoreStatusDetail$$Parcelable(StoreStatusDetail detail) {
        storeStatusDetail = detail;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storeStatusDetail, parcel, flags, new IdentityCollection());
    }

    public static void write(StoreStatusDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(detail);
        // The object was already written earlier in this pass, so only its id is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(detail));
            // The list comes first here, so read must take the count and all items before it reads
            // the message and the code.
            if (detail.mStatusDetailLists == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(detail.mStatusDetailLists.size());
                for (StoreStatusDetailList storeStatusDetailList : detail.mStatusDetailLists) {
                    // Passing the same identity map means a list item shared with another part of
                    // the graph is written only once.
                    StoreStatusDetailList$$Parcelable.write(storeStatusDetailList, parcel, flags, identityMap);
                }
            }
            parcel.writeString(detail.mMessage);
            parcel.writeInt(detail.mCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StoreStatusDetail getParcel() {
        return storeStatusDetail;
    }

    public static final Creator<StoreStatusDetail$$Parcelable> CREATOR = new Creator<StoreStatusDetail$$Parcelable>() {
        public StoreStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new StoreStatusDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoreStatusDetail$$Parcelable[] newArray(int size) {
            return new StoreStatusDetail$$Parcelable[size];
        }
    };

    public static StoreStatusDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id that is still reserved means the data refers back to an object that is not
        // yet built, so an exception stops reading. A known id that is filled returns the existing
        // instance.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (StoreStatusDetail) identityMap.get(identity);
            }
        } else {
            // The detail is registered under a reservation before its items are read, then stored
            // under the parcel's id once its fields are set.
            int reservation = identityMap.reserve();
            StoreStatusDetail detail = new StoreStatusDetail();
            identityMap.put(reservation, detail);
            int rowCount = parcel.readInt();
            List<StoreStatusDetailList> list;
            // A count of -1 restores null. For example, a count of 2 reads two items, and after
            // them the message string and the code int.
            if (rowCount < 0) {
                list = null;
            } else {
                list = new ArrayList<StoreStatusDetailList>(rowCount);
                for (int i = 0; i < rowCount; i++) {
                    list.add(StoreStatusDetailList$$Parcelable.read(parcel, identityMap));
                }
            }
            detail.mStatusDetailLists = list;
            detail.mMessage = parcel.readString();
            detail.mCode = parcel.readInt();
            identityMap.put(identity, detail);
            return detail;
        }
    }
}
