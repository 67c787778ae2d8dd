/*
 * Wraps a MaritalStatus so Android can carry it in a Parcel. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read. Outer wrappers call
 * write and read directly with their own shared collection. Each record is an identity int,
 * followed by the id int and the name string only the first time an instance appears, and read
 * takes them in the same order.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MaritalStatus$$Parcelable implements Parcelable, ParcelWrapper<MaritalStatus> {

    /**
     * Android calls this to rebuild the wrapper, so read must consume exactly what write produced.
     */
    public static final Parcelable.Creator<MaritalStatus$$Parcelable> CREATOR = new Parcelable.Creator<MaritalStatus$$Parcelable>() {
        @Override
        public MaritalStatus$$Parcelable[] newArray(int size) {
            return new MaritalStatus$$Parcelable[size];
        }

        @Override
        public MaritalStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new MaritalStatus$$Parcelable(MaritalStatus$$Parcelable.read(parcel, new IdentityCollection()));
        }
    };

    private MaritalStatus maritalStatus;

    public MaritalStatus$$Parcelable(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(maritalStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(MaritalStatus maritalStatus, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet in this collection; any other value means it was
        // already written to this parcel.
        int identity = identityMap.getKey(maritalStatus);
        if (identity != -1) {
            // already written, store only its reference
            parcel.writeInt(identity);
            return;
        }
        // put registers the instance and returns its new key, which leads the record so read can
        // register the rebuilt object under the same number.
        parcel.writeInt(identityMap.put(maritalStatus));
        parcel.writeInt(maritalStatus.mMaritalStatusId);
        parcel.writeString(maritalStatus.mMaritalStatusName);
    }

    @Override
    public MaritalStatus getParcel() {
        return maritalStatus;
    }

    public static MaritalStatus read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MaritalStatus) identityMap.get(identity);
        }
        // The new object is reserved before its fields are read and registered under the parcel's
        // identity only once complete.
        int reservation = identityMap.reserve();
        MaritalStatus maritalStatus = new MaritalStatus();
        identityMap.put(reservation, maritalStatus);
        maritalStatus.mMaritalStatusId = parcel.readInt();
        maritalStatus.mMaritalStatusName = parcel.readString();
        identityMap.put(identity, maritalStatus);
        return maritalStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
