/*
 * Carries a FormRequestConstraints through an Android Parcel as an identity int followed by the
 * minimum and maximum loan values. It uses the same identity scheme as the other wrappers in this
 * package: an instance already written is sent as its identity only, and read returns the object
 * it already built for that identity.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class FormRequestConstraints$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<FormRequestConstraints> {
    private FormRequestConstraints formRequestConstraints;

    /**
     * Each rebuild starts a new IdentityCollection, so identities never carry over between
     * parcels.
     */
    public static final Parcelable.Creator<FormRequestConstraints$$Parcelable> CREATOR = new Parcelable.Creator<FormRequestConstraints$$Parcelable>() {
        @Override
        public FormRequestConstraints$$Parcelable createFromParcel(Parcel parcel) {
            return new FormRequestConstraints$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FormRequestConstraints$$Parcelable[] newArray(int size) {
            return new FormRequestConstraints$$Parcelable[size];
        }
    };

    /**
     * Stores the reference that writeToParcel serializes and getParcel returns.
     */
    public FormRequestConstraints$$Parcelable(FormRequestConstraints constraints) {
        formRequestConstraints = constraints;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(formRequestConstraints, parcel, flags, new IdentityCollection());
    }

    /**
     * Min is written before max, and read takes them in that order. Swapping either side alone
     * silently exchanges the two bounds.
     */
    public static void write(FormRequestConstraints constraints, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(constraints);
        // -1 from getKey means first sight. Any other key means the object was already written, so
        // only its number goes out.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the new identity, which precedes the fields so read can register the
            // object under it.
            parcel.writeInt(identityCollection.put(constraints));
            parcel.writeInt(constraints.mMinLoanRequestValue);
            parcel.writeInt(constraints.mMaxLoanRequestValue);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FormRequestConstraints getParcel() {
        return formRequestConstraints;
    }

    public static FormRequestConstraints read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is always the identity that write emitted.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity is an object still under construction higher in the call chain,
            // and it cannot be returned yet.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FormRequestConstraints) identityCollection.get(identity);
        } else {
            // The slot is reserved and the empty object put into it before any field is read, so a
            // nested back-reference finds it.
            int reservation = identityCollection.reserve();
            FormRequestConstraints constraints = new FormRequestConstraints();
            identityCollection.put(reservation, constraints);
            constraints.mMinLoanRequestValue = parcel.readInt();
            constraints.mMaxLoanRequestValue = parcel.readInt();
            // Registering under the parcel's identity lets later references with that number
            // resolve to this instance.
            identityCollection.put(identity, constraints);
            return constraints;
        }
    }
}
