/*
 * Wraps an OccupationStatus for Android parcels by storing an identity int and then, the first
 * time an instance appears, its name string followed by its id int. SpinnerOptions$$Parcelable
 * also calls the static write and read, passing a collection shared across the whole options
 * object. writeToParcel and the CREATOR start a fresh collection for each parcel.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OccupationStatus$$Parcelable implements Parcelable, ParcelWrapper<OccupationStatus> {

    public static final Parcelable.Creator<OccupationStatus$$Parcelable> CREATOR = new Parcelable.Creator<OccupationStatus$$Parcelable>() {
        @Override
        public OccupationStatus$$Parcelable[] newArray(int size) {
            return new OccupationStatus$$Parcelable[size];
        }

        @Override
        public OccupationStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new OccupationStatus$$Parcelable(OccupationStatus$$Parcelable.read(parcel, new IdentityCollection()));
        }
    };

    private OccupationStatus occupationStatus;

    public OccupationStatus$$Parcelable(OccupationStatus occupationStatus) {
        this.occupationStatus = occupationStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(occupationStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(OccupationStatus occupationStatus, Parcel parcel, int flags,
            IdentityCollection identityMap) {
        int identity = identityMap.getKey(occupationStatus);
        if (identity != -1) {
            // already written, store only its reference
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(occupationStatus));
        // Name comes before id here, unlike the other choice wrappers. Read uses the same order,
        // so changing only one side would misread the stream.
        parcel.writeString(occupationStatus.mOccupationStatusName);
        parcel.writeInt(occupationStatus.mOccupationStatusId);
    }

    @Override
    public OccupationStatus getParcel() {
        return occupationStatus;
    }

    public static OccupationStatus read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the instance already rebuilt from this parcel. An identity that
        // is still reserved, because its fields are still being read, raises
        // ParcelerRuntimeException instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OccupationStatus) identityMap.get(identity);
        }
        // Reserving first and registering under the parcel's identity last lets later references
        // to the same identity resolve to this one object.
        int reservation = identityMap.reserve();
        OccupationStatus occupationStatus = new OccupationStatus();
        identityMap.put(reservation, occupationStatus);
        occupationStatus.mOccupationStatusName = parcel.readString();
        occupationStatus.mOccupationStatusId = parcel.readInt();
        identityMap.put(identity, occupationStatus);
        return occupationStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
