/*
 * Wraps a NumberOfDependants for Android parcels, writing its id, its name and a nested list of
 * further NumberOfDependants. The same static methods write and read each list item recursively.
 * Both directions share one IdentityCollection for the whole tree, so an instance seen a second
 * time is stored as its identity int alone. Field order is id, name, list size, then items, and
 * read must follow it exactly.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NumberOfDependants$$Parcelable implements Parcelable, ParcelWrapper<NumberOfDependants> {

    public static final Parcelable.Creator<NumberOfDependants$$Parcelable> CREATOR = new Parcelable.Creator<NumberOfDependants$$Parcelable>() {
        @Override
        public NumberOfDependants$$Parcelable[] newArray(int size) {
            return new NumberOfDependants$$Parcelable[size];
        }

        @Override
        public NumberOfDependants$$Parcelable createFromParcel(Parcel parcel) {
            return new NumberOfDependants$$Parcelable(NumberOfDependants$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }
    };

    private NumberOfDependants numberOfDependants;

    public NumberOfDependants$$Parcelable(NumberOfDependants numberOfDependants) {
        this.numberOfDependants = numberOfDependants;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(numberOfDependants, parcel, flags, new IdentityCollection());
    }

    public static void write(NumberOfDependants numberOfDependants, Parcel parcel, int flags,
            IdentityCollection identityMap) {
        int identity = identityMap.getKey(numberOfDependants);
        if (identity != -1) {
            // already written, store only its reference
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(numberOfDependants));
        parcel.writeInt(numberOfDependants.mNumberOfDependantsId);
        parcel.writeString(numberOfDependants.mNumberOfDependantsName);
        // A null list is stored as size -1, which read turns back into null; an empty list is
        // stored as 0 and comes back as an empty ArrayList.
        if (numberOfDependants.mNumberOfDependantsList == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(numberOfDependants.mNumberOfDependantsList.size());
        // Example: a list of two new items writes 2, then each item's identity, id and name, and
        // then 0, because each item's own list starts empty.
        for (NumberOfDependants item : numberOfDependants.mNumberOfDependantsList) {
            write(item, parcel, flags, identityMap);
        }
    }

    @Override
    public NumberOfDependants getParcel() {
        return numberOfDependants;
    }

    public static NumberOfDependants read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NumberOfDependants) identityMap.get(identity);
        }
        // The new instance is registered under a reservation before its nested list is read, and
        // under the parcel's identity only after all fields are set.
        int reservation = identityMap.reserve();
        NumberOfDependants numberOfDependants = new NumberOfDependants();
        identityMap.put(reservation, numberOfDependants);
        numberOfDependants.mNumberOfDependantsId = parcel.readInt();
        numberOfDependants.mNumberOfDependantsName = parcel.readString();
        int listSize = parcel.readInt();
        ArrayList<NumberOfDependants> list;
        if (listSize < 0) {
            list = null;
        } else {
            list = new ArrayList<>(listSize);
            for (int i = 0; i < listSize; i++) {
                // Each item consumes its own identity int and fields from the stream, so the count
                // from write is what keeps the stream aligned.
                list.add(read(parcel, identityMap));
            }
        }
        numberOfDependants.mNumberOfDependantsList = list;
        identityMap.put(identity, numberOfDependants);
        return numberOfDependants;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
