/*
 * Carries a HomeOwnershipStatus through an Android Parcel as an identity int followed by its name
 * and id. A repeated instance is written as its identity only, and read returns the object already
 * built for it. FifLoanFilingFormData's wrapper calls write and read here with its own
 * IdentityCollection, so a status shared within one form is sent once.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class HomeOwnershipStatus$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<HomeOwnershipStatus> {
    private HomeOwnershipStatus homeOwnershipStatus;

    /**
     * Each standalone rebuild begins a fresh IdentityCollection scoped to that parcel.
     */
    public static final Parcelable.Creator<HomeOwnershipStatus$$Parcelable> CREATOR = new Parcelable.Creator<HomeOwnershipStatus$$Parcelable>() {
        @Override
        public HomeOwnershipStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new HomeOwnershipStatus$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HomeOwnershipStatus$$Parcelable[] newArray(int size) {
            return new HomeOwnershipStatus$$Parcelable[size];
        }
    };

    /**
     * Stores the reference written by writeToParcel and returned by getParcel.
     */
    public HomeOwnershipStatus$$Parcelable(HomeOwnershipStatus status) {
        homeOwnershipStatus = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(homeOwnershipStatus, parcel, flags, new IdentityCollection());
    }

    /**
     * The name is written before the id, and read must take them in the same order or the string
     * and int reads fall out of step.
     */
    public static void write(HomeOwnershipStatus status, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(status);
        // getKey returns -1 for an object not yet written through this collection. Otherwise only
        // its identity is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next identity and returns it, and that number precedes the fields.
            parcel.writeInt(identityCollection.put(status));
            parcel.writeString(status.mHomeOwnershipStatusName);
            parcel.writeInt(status.mHomeOwnershipStatusId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public HomeOwnershipStatus getParcel() {
        return homeOwnershipStatus;
    }

    public static HomeOwnershipStatus read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is the identity written ahead of the object.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity means the object is still being filled further up the call
            // chain, so Parceler throws instead of returning it half built.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HomeOwnershipStatus) identityCollection.get(identity);
        } else {
            // A reserved slot holding the empty object exists before the fields are read, which
            // lets a nested back-reference resolve.
            int reservation = identityCollection.reserve();
            HomeOwnershipStatus status = new HomeOwnershipStatus();
            identityCollection.put(reservation, status);
            status.mHomeOwnershipStatusName = parcel.readString();
            status.mHomeOwnershipStatusId = parcel.readInt();
            // Filing the object under the parcel's identity makes later references with that
            // number return this instance.
            identityCollection.put(identity, status);
            return status;
        }
    }
}
