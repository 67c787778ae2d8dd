/*
 * Writes a GrabTextFieldValidation into an Android Parcel and rebuilds it through the Parceler
 * wrapper interface. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it
 * to the static write and read, which other wrappers could also call with a shared map. Each
 * record is an identity key followed by mDataType, mMaxLength and mMinLength, and read must take
 * them in that same order.
 */
package kudo.mobile.app.entity.grab;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrabTextFieldValidation$$Parcelable implements Parcelable, ParcelWrapper<GrabTextFieldValidation> {
    private GrabTextFieldValidation grabTextFieldValidation;

    /**
     * Android looks up this static field to rebuild the wrapper; each call starts with an empty
     * identity map, so keys never carry over from another parcel.
     */
    public static final Parcelable.Creator<GrabTextFieldValidation$$Parcelable> CREATOR = new Creator<GrabTextFieldValidation$$Parcelable>() {
        public GrabTextFieldValidation$$Parcelable createFromParcel(Parcel parcel) {
            return new GrabTextFieldValidation$$Parcelable(GrabTextFieldValidation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GrabTextFieldValidation$$Parcelable[] newArray(int size) {
            return new GrabTextFieldValidation$$Parcelable[size];
        }
    };

    public GrabTextFieldValidation$$Parcelable(GrabTextFieldValidation grabTextFieldValidation) {
        this.grabTextFieldValidation = grabTextFieldValidation;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.grabTextFieldValidation, parcel, flags, new IdentityCollection());
    }

    public static void write(GrabTextFieldValidation validation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written in the current pass, so only
        // its key goes out and the reader hands back the instance it built earlier.
        int identity = identityMap.getKey(validation);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key, which is written ahead of the
            // field values.
            parcel.writeInt(identityMap.put(validation));
            parcel.writeString(validation.mDataType);
            parcel.writeInt(validation.mMaxLength);
            parcel.writeInt(validation.mMinLength);
        }
    }

    public int describeContents() {
        return 0;
    }

    public GrabTextFieldValidation getParcel() {
        return this.grabTextFieldValidation;
    }

    public static GrabTextFieldValidation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key that is still only reserved means the object is being read inside its own
        // construction, so reading stops with an exception; otherwise the earlier instance is
        // returned.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GrabTextFieldValidation)identityMap.get(identity);
            }
        } else {
            // The empty instance is stored under a reservation before its fields are read, then
            // also under the key from the parcel, so later references to that key resolve to it.
            int reservation = identityMap.reserve();
            GrabTextFieldValidation validation = new GrabTextFieldValidation();
            identityMap.put(reservation, validation);
            // Reads must follow write's order of string, then max, then min; swapping the two int
            // reads would silently exchange the limits.
            validation.mDataType = parcel.readString();
            validation.mMaxLength = parcel.readInt();
            validation.mMinLength = parcel.readInt();
            identityMap.put(identity, validation);
            return validation;
        }
    }
}
