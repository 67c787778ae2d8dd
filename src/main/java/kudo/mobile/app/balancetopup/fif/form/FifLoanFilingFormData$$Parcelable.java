/*
 * Carries a FifLoanFilingFormData through an Android Parcel by writing and reading its fields one
 * at a time in a fixed sequence. write gives each new instance an integer identity from an
 * IdentityCollection and writes that identity ahead of the fields. An instance already seen in the
 * same collection is written as its identity alone. read reverses this: a known identity returns
 * the object built earlier, and an unknown one produces a fresh object filled in exactly the order
 * write used. The six nested selection objects go through their own wrapper classes with the same
 * IdentityCollection, so the field order here and in those classes must stay matched.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class FifLoanFilingFormData$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<FifLoanFilingFormData> {
    private FifLoanFilingFormData fifLoanFilingFormData;

    /**
     * Android looks up this static field to rebuild the wrapper. Each call starts a new
     * IdentityCollection, so identities are numbered only within one parcel.
     */
    public static final Parcelable.Creator<FifLoanFilingFormData$$Parcelable> CREATOR = new Parcelable.Creator<FifLoanFilingFormData$$Parcelable>() {
        @Override
        public FifLoanFilingFormData$$Parcelable createFromParcel(Parcel parcel) {
            return new FifLoanFilingFormData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FifLoanFilingFormData$$Parcelable[] newArray(int size) {
            return new FifLoanFilingFormData$$Parcelable[size];
        }
    };

    /**
     * Stores the reference that writeToParcel serializes and getParcel hands back.
     */
    public FifLoanFilingFormData$$Parcelable(FifLoanFilingFormData data) {
        fifLoanFilingFormData = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write keeps identity numbers local to this
        // parcel.
        write(fifLoanFilingFormData, parcel, flags, new IdentityCollection());
    }

    /**
     * A Parcel stores no field names. The sequence of writeString, writeInt and nested write calls
     * below must match read line for line, or every later value shifts silently into the wrong
     * field.
     */
    public static void write(FifLoanFilingFormData data, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 when this object has not been written yet through this collection.
        int identity = identityCollection.getKey(data);
        if (identity != -1) {
            // For a repeated reference only the identity is written, and read resolves it to the
            // object it already built.
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new identity. That identity is written
            // before the fields so read can file the object under it.
            parcel.writeInt(identityCollection.put(data));
            parcel.writeString(data.mFillerPlaceOfBirth);
            parcel.writeInt(data.mTermOfPaymentValue);
            parcel.writeString(data.mFillerLivingAddressZipCode);
            parcel.writeString(data.mFillerKtpAddressZipCode);
            parcel.writeInt(data.mFillerEducationId);
            parcel.writeInt(data.mFillerLoanValue);
            parcel.writeInt(data.mFillerOccupationId);
            // Nested objects share this identityCollection, so an instance referenced from two
            // fields is written in full only once.
            HomeOwnershipStatus$$Parcelable.write(data.mFillerHomeOwnershipStatus, parcel, flags, identityCollection);
            NumberOfDependants$$Parcelable.write(data.mFillerNumberOfDependants, parcel, flags, identityCollection);
            parcel.writeString(data.mFillerOfficeTelephone);
            parcel.writeString(data.mFormSignature);
            parcel.writeString(data.mFillerLivingAddress);
            parcel.writeInt(data.mFillerMaritalStatusId);
            parcel.writeInt(data.mFillerHomeOwnershipStatusId);
            parcel.writeString(data.mFillerSecondNoHp);
            parcel.writeString(data.mFillerEmail);
            parcel.writeInt(data.mBankGroupId);
            EducationStatus$$Parcelable.write(data.mFillerEducation, parcel, flags, identityCollection);
            OccupationStatus$$Parcelable.write(data.mFillerOccupation, parcel, flags, identityCollection);
            TermOfPayment$$Parcelable.write(data.mTermOfPayment, parcel, flags, identityCollection);
            MaritalStatus$$Parcelable.write(data.mFillerMaritalStatus, parcel, flags, identityCollection);
            parcel.writeInt(data.mFillerNumberOfDependantValue);
            parcel.writeString(data.mFillerKtpAddress);
            parcel.writeString(data.mFillerHomeTelephone);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FifLoanFilingFormData getParcel() {
        return fifLoanFilingFormData;
    }

    public static FifLoanFilingFormData read(Parcel parcel, IdentityCollection identityCollection) {
        // The first int is the identity that write put ahead of the object.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity means that object is still being built further up the call
            // chain. Parceler cannot hand it out yet, so it throws.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FifLoanFilingFormData) identityCollection.get(identity);
        } else {
            // A slot is reserved and the empty object is put into it before any field is read. A
            // nested read that refers back to this object then finds an entry.
            int reservation = identityCollection.reserve();
            FifLoanFilingFormData data = new FifLoanFilingFormData();
            identityCollection.put(reservation, data);
            // The fields are read in exactly the order write emitted them, strings and ints alike.
            data.mFillerPlaceOfBirth = parcel.readString();
            data.mTermOfPaymentValue = parcel.readInt();
            data.mFillerLivingAddressZipCode = parcel.readString();
            data.mFillerKtpAddressZipCode = parcel.readString();
            data.mFillerEducationId = parcel.readInt();
            data.mFillerLoanValue = parcel.readInt();
            data.mFillerOccupationId = parcel.readInt();
            data.mFillerHomeOwnershipStatus = HomeOwnershipStatus$$Parcelable.read(parcel, identityCollection);
            data.mFillerNumberOfDependants = NumberOfDependants$$Parcelable.read(parcel, identityCollection);
            data.mFillerOfficeTelephone = parcel.readString();
            data.mFormSignature = parcel.readString();
            data.mFillerLivingAddress = parcel.readString();
            data.mFillerMaritalStatusId = parcel.readInt();
            data.mFillerHomeOwnershipStatusId = parcel.readInt();
            data.mFillerSecondNoHp = parcel.readString();
            data.mFillerEmail = parcel.readString();
            data.mBankGroupId = parcel.readInt();
            data.mFillerEducation = EducationStatus$$Parcelable.read(parcel, identityCollection);
            data.mFillerOccupation = OccupationStatus$$Parcelable.read(parcel, identityCollection);
            data.mTermOfPayment = TermOfPayment$$Parcelable.read(parcel, identityCollection);
            data.mFillerMaritalStatus = MaritalStatus$$Parcelable.read(parcel, identityCollection);
            data.mFillerNumberOfDependantValue = parcel.readInt();
            data.mFillerKtpAddress = parcel.readString();
            data.mFillerHomeTelephone = parcel.readString();
            // The object is also filed under the identity read from the parcel, so later
            // references with that number resolve to this same instance.
            identityCollection.put(identity, data);
            return data;
        }
    }
}
