/*
 * Wraps a SpinnerOptions for Android parcels by writing five lists of choice objects and one int
 * array. Each list item goes through its own type's static write and read. One IdentityCollection
 * passes through every nested call, so an item instance that appears in more than one place is
 * stored in full once and as an identity int afterwards. Sections go in a fixed order: marital
 * status, term-of-payment list, occupation, home ownership, education, then the raw term array.
 * Read consumes them in the same order, so adding or moving a field means changing both methods
 * together.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SpinnerOptions$$Parcelable implements Parcelable, ParcelWrapper<SpinnerOptions> {

    /**
     * Each rebuild starts an empty IdentityCollection, so identity numbers only have meaning
     * within one parcel.
     */
    public static final Parcelable.Creator<SpinnerOptions$$Parcelable> CREATOR = new Parcelable.Creator<SpinnerOptions$$Parcelable>() {
        @Override
        public SpinnerOptions$$Parcelable[] newArray(int size) {
            return new SpinnerOptions$$Parcelable[size];
        }

        @Override
        public SpinnerOptions$$Parcelable createFromParcel(Parcel parcel) {
            return new SpinnerOptions$$Parcelable(SpinnerOptions$$Parcelable.read(parcel, new IdentityCollection()));
        }
    };

    private SpinnerOptions spinnerOptions;

    public SpinnerOptions$$Parcelable(SpinnerOptions spinnerOptions) {
        this.spinnerOptions = spinnerOptions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(spinnerOptions, parcel, flags, new IdentityCollection());
    }

    public static void write(SpinnerOptions options, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(options);
        if (identity != -1) {
            // already written, store only its reference
            parcel.writeInt(identity);
            return;
        }
        // The options object's own identity comes first, and nested items write their own identity
        // records inside the sections below.
        parcel.writeInt(identityMap.put(options));
        // Every section is a size int, or -1 for null, followed by that many item records. For
        // example, two marital statuses write 2, then an identity, id and name for each.
        if (options.mMaritalStatusList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(options.mMaritalStatusList.size());
            for (MaritalStatus maritalStatus : options.mMaritalStatusList) {
                MaritalStatus$$Parcelable.write(maritalStatus, parcel, flags, identityMap);
            }
        }
        // The built term-of-payment list is parcelled alongside the raw array, so entries already
        // made by getTermOfPaymentList travel with the parcel.
        if (options.mTermOfPaymentList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(options.mTermOfPaymentList.size());
            for (TermOfPayment termOfPayment : options.mTermOfPaymentList) {
                TermOfPayment$$Parcelable.write(termOfPayment, parcel, flags, identityMap);
            }
        }
        if (options.mOccupationList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(options.mOccupationList.size());
            for (OccupationStatus occupationStatus : options.mOccupationList) {
                OccupationStatus$$Parcelable.write(occupationStatus, parcel, flags, identityMap);
            }
        }
        if (options.mHomeOwnershipStatusList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(options.mHomeOwnershipStatusList.size());
            for (HomeOwnershipStatus homeOwnershipStatus : options.mHomeOwnershipStatusList) {
                HomeOwnershipStatus$$Parcelable.write(homeOwnershipStatus, parcel, flags, identityMap);
            }
        }
        if (options.mEducationList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(options.mEducationList.size());
            for (EducationStatus educationStatus : options.mEducationList) {
                EducationStatus$$Parcelable.write(educationStatus, parcel, flags, identityMap);
            }
        }
        // A null array writes -1 and ends the record. Otherwise the length is followed by each
        // term as a plain int, with no identity records because these are primitives.
        if (options.mTermOfPaymentArray == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(options.mTermOfPaymentArray.length);
        for (int term : options.mTermOfPaymentArray) {
            parcel.writeInt(term);
        }
    }

    @Override
    public SpinnerOptions getParcel() {
        return spinnerOptions;
    }

    public static SpinnerOptions read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SpinnerOptions) identityMap.get(identity);
        }
        // The options object is registered under a reservation before any section is read, and
        // under the parcel's identity only at the end, once every list is filled.
        int reservation = identityMap.reserve();
        SpinnerOptions options = new SpinnerOptions();
        identityMap.put(reservation, options);

        // Each section rebuilds null for a negative size and otherwise a presized ArrayList, so a
        // list written as empty comes back empty, not null.
        int maritalStatusSize = parcel.readInt();
        ArrayList<MaritalStatus> maritalStatusList;
        if (maritalStatusSize < 0) {
            maritalStatusList = null;
        } else {
            maritalStatusList = new ArrayList<>(maritalStatusSize);
            for (int i = 0; i < maritalStatusSize; i++) {
                maritalStatusList.add(MaritalStatus$$Parcelable.read(parcel, identityMap));
            }
        }
        options.mMaritalStatusList = maritalStatusList;

        // A term list written as empty comes back empty, so getTermOfPaymentList builds its
        // entries from the array again on first use.
        int termOfPaymentSize = parcel.readInt();
        ArrayList<TermOfPayment> termOfPaymentList;
        if (termOfPaymentSize < 0) {
            termOfPaymentList = null;
        } else {
            termOfPaymentList = new ArrayList<>(termOfPaymentSize);
            for (int i = 0; i < termOfPaymentSize; i++) {
                termOfPaymentList.add(TermOfPayment$$Parcelable.read(parcel, identityMap));
            }
        }
        options.mTermOfPaymentList = termOfPaymentList;

        int occupationSize = parcel.readInt();
        ArrayList<OccupationStatus> occupationList;
        if (occupationSize < 0) {
            occupationList = null;
        } else {
            occupationList = new ArrayList<>(occupationSize);
            for (int i = 0; i < occupationSize; i++) {
                occupationList.add(OccupationStatus$$Parcelable.read(parcel, identityMap));
            }
        }
        options.mOccupationList = occupationList;

        int homeOwnershipSize = parcel.readInt();
        ArrayList<HomeOwnershipStatus> homeOwnershipList;
        if (homeOwnershipSize < 0) {
            homeOwnershipList = null;
        } else {
            homeOwnershipList = new ArrayList<>(homeOwnershipSize);
            for (int i = 0; i < homeOwnershipSize; i++) {
                homeOwnershipList.add(HomeOwnershipStatus$$Parcelable.read(parcel, identityMap));
            }
        }
        options.mHomeOwnershipStatusList = homeOwnershipList;

        int educationSize = parcel.readInt();
        ArrayList<EducationStatus> educationList;
        if (educationSize < 0) {
            educationList = null;
        } else {
            educationList = new ArrayList<>(educationSize);
            for (int i = 0; i < educationSize; i++) {
                educationList.add(EducationStatus$$Parcelable.read(parcel, identityMap));
            }
        }
        options.mEducationList = educationList;

        // The term array uses the same -1 convention for null, and its ints are read straight from
        // the parcel with no identity lookups.
        int termOfPaymentArraySize = parcel.readInt();
        int[] termOfPaymentArray = null;
        if (termOfPaymentArraySize >= 0) {
            termOfPaymentArray = new int[termOfPaymentArraySize];
            for (int i = 0; i < termOfPaymentArraySize; i++) {
                termOfPaymentArray[i] = parcel.readInt();
            }
        }
        options.mTermOfPaymentArray = termOfPaymentArray;
        // Registering under the parcel's identity lets a later reference to these options in the
        // same parcel return this instance.
        identityMap.put(identity, options);
        return options;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
