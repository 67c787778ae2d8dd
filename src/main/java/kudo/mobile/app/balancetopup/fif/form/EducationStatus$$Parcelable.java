/*
 * Turns an EducationStatus into Parcel data and back, so it can be passed as a Parcelable. The
 * static write and read share an identity collection with any enclosing writer or reader. Because
 * of that, one instance met twice in a parcel is written in full once and after that only by its
 * int id.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

public class EducationStatus$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<EducationStatus> {
    private EducationStatus educationStatus;

    public static final Parcelable.Creator<EducationStatus$$Parcelable> CREATOR = new Parcelable.Creator<EducationStatus$$Parcelable>() {
        @Override
        public EducationStatus$$Parcelable createFromParcel(Parcel parcel) {
            return new EducationStatus$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public EducationStatus$$Parcelable[] newArray(int size) {
            return new EducationStatus$$Parcelable[size];
        }
    };

    public EducationStatus$$Parcelable(EducationStatus status) {
        educationStatus = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(educationStatus, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * getKey yields -1 for an object not yet recorded. For example, if the first write registers
     * the object as id 3, a second write emits just the int 3.
     */
    public static void write(EducationStatus status, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int existingId = identityMap.getKey(status);
        if (existingId != -1) {
            // already written earlier in this parcel, only its id is stored
            parcel.writeInt(existingId);
            return;
        }
        // The order must match read: identity id, then name, then education id.
        parcel.writeInt(identityMap.put(status));
        parcel.writeString(status.mEducationStatusName);
        parcel.writeInt(status.mEducationStatusId);
    }

    public static EducationStatus read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id returns the instance built earlier, so shared references stay shared after
        // unparceling.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EducationStatus) identityMap.get(identity);
        }
        // The object is held under a reserved key while its fields are read. Meeting an id that is
        // still reserved throws as an instance loop.
        int reservation = identityMap.reserve();
        EducationStatus status = new EducationStatus();
        identityMap.put(reservation, status);
        status.mEducationStatusName = parcel.readString();
        status.mEducationStatusId = parcel.readInt();
        // The object is stored under the parcel's id only once all its fields are filled.
        identityMap.put(identity, status);
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EducationStatus getParcel() {
        return educationStatus;
    }
}
