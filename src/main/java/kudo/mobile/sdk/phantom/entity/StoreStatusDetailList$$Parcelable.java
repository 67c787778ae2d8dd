/*
 * Writes one StoreStatusDetailList into an Android Parcel and reads it back. The order is the id,
 * then the sequence int, the activity name, the is-done string, the commission double, and the
 * description. The object holds no nested objects, so the identity map only handles repeats of the
 * same instance. A repeated instance is written as a bare id and comes back as the very same
 * object. read must follow write's order exactly, because Parcel values carry no names.
 */
package kudo.mobile.sdk.phantom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreStatusDetailList$$Parcelable implements Parcelable, ParcelWrapper<StoreStatusDetailList> {

    private StoreStatusDetailList storeStatusDetailList;

    public StoreStatusDetailList$$Parcelable(StoreStatusDetailList detailList) {
        storeStatusDetailList = detailList;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storeStatusDetailList, parcel, flags, new IdentityCollection());
    }

    public static void write(StoreStatusDetailList detailList, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(detailList);
        // A non-negative id here means this instance was written earlier in the same pass, so only
        // its id is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(detailList));
            parcel.writeInt(detailList.mSequence);
            parcel.writeString(detailList.mActivityName);
            parcel.writeString(detailList.mIsDone);
            // The commission is written as a double and must be read back with readDouble at the
            // same position.
            parcel.writeDouble(detailList.mCommission);
            parcel.writeString(detailList.mDescription);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StoreStatusDetailList getParcel() {
        return storeStatusDetailList;
    }

    public static final Creator<StoreStatusDetailList$$Parcelable> CREATOR = new Creator<StoreStatusDetailList$$Parcelable>() {
        public StoreStatusDetailList$$Parcelable createFromParcel(Parcel parcel) {
            return new StoreStatusDetailList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoreStatusDetailList$$Parcelable[] newArray(int size) {
            return new StoreStatusDetailList$$Parcelable[size];
        }
    };

    public static StoreStatusDetailList read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved id means a reference loop, and reading stops with an exception. A filled id
        // returns the instance built earlier, so repeats stay one object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (StoreStatusDetailList) identityMap.get(identity);
            }
        } else {
            // The reservation keeps the slot taken while the fields are read. The final put stores
            // the object under the parcel's id for later references.
            int reservation = identityMap.reserve();
            StoreStatusDetailList detailList = new StoreStatusDetailList();
            identityMap.put(reservation, detailList);
            detailList.mSequence = parcel.readInt();
            detailList.mActivityName = parcel.readString();
            detailList.mIsDone = parcel.readString();
            detailList.mCommission = parcel.readDouble();
            detailList.mDescription = parcel.readString();
            identityMap.put(identity, detailList);
            return detailList;
        }
    }
}
