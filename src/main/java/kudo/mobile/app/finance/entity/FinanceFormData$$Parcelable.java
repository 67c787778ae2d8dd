/*
 * Flattens a FinanceFormData into an Android Parcel and rebuilds it, so the form can be passed
 * anywhere Android accepts a Parcelable. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read methods, which do the real work.
 * Both methods move the twenty fields in one fixed sequence, and read must consume them in exactly
 * the order write produced them. The IdentityCollection lets an instance that appears twice be
 * written once and restored as the same object.
 */
package kudo.mobile.app.finance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FinanceFormData$$Parcelable implements Parcelable, ParcelWrapper<FinanceFormData> {

    /**
     * Android looks up this static CREATOR by name when unparcelling; createFromParcel returns the
     * wrapper, and callers unwrap it with getParcel.
     */
    public static final Parcelable.Creator<FinanceFormData$$Parcelable> CREATOR = new Parcelable.Creator<FinanceFormData$$Parcelable>() {

                @Override
                public final FinanceFormData$$Parcelable createFromParcel(Parcel parcel) {
                    return new FinanceFormData$$Parcelable(FinanceFormData$$Parcelable.read(parcel, new IdentityCollection()));
                }

                @Override
                public final FinanceFormData$$Parcelable[] newArray(int size) {
                    return new FinanceFormData$$Parcelable[size];
                }
            };
    private FinanceFormData financeFormData;

    public FinanceFormData$$Parcelable(FinanceFormData financeFormData) {
        this.financeFormData = financeFormData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        FinanceFormData$$Parcelable.write(financeFormData, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key first. An instance already in the collection is written as its
     * existing key alone. Otherwise put assigns a new key, which is written ahead of all the
     * fields. Null strings are recorded by Parcel as null markers and read back as null.
     */
    public static void write(FinanceFormData financeFormData, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(financeFormData);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(financeFormData));
            parcel.writeInt(financeFormData.mSelectedProvince);
            parcel.writeString(financeFormData.mHomePhoneNumber);
            parcel.writeString(financeFormData.mIdAddress);
            parcel.writeInt(financeFormData.mSelectedCity);
            parcel.writeInt(financeFormData.mZipCode);
            parcel.writeString(financeFormData.mCustomerName);
            parcel.writeString(financeFormData.mCustomerIdNumber);
            // writeBooleanArray and writeByteArray store the length before the elements, so a null
            // array becomes a -1 length and the matching create method reads it back as null.
            parcel.writeBooleanArray(financeFormData.mSectionValidityFlags);
            parcel.writeInt(financeFormData.mSelectedCollateralType);
            parcel.writeInt(financeFormData.mCollateralYear);
            parcel.writeInt(financeFormData.mLoanAmount);
            parcel.writeInt(financeFormData.mSelectedKecamatan);
            parcel.writeInt(financeFormData.mSelectedTermOfPayment);
            parcel.writeByteArray(financeFormData.mKtpImageBytes);
            parcel.writeInt(financeFormData.mLastExpandedSection);
            parcel.writeString(financeFormData.mAddress);
            parcel.writeInt(financeFormData.mSelectedKelurahan);
            parcel.writeInt(financeFormData.mSelectedBrand);
            parcel.writeString(financeFormData.mPhoneNumber);
            parcel.writeString(financeFormData.mOtherBrand);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FinanceFormData getParcel() {
        return financeFormData;
    }

    /**
     * Reads the key and returns the earlier instance if that key has already been rebuilt. A key
     * that is still only reserved means the object is mid-construction, and read rejects it with
     * ParcelerRuntimeException.
     */
    public static FinanceFormData read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identity.get(id);
        }
        // Reserving and registering the empty object before its fields are read keeps a nested
        // reference to it resolvable while it is still being filled.
        int reservation = identity.reserve();
        FinanceFormData financeFormData = new FinanceFormData();
        identity.put(reservation, financeFormData);
        // These reads mirror write one for one. If a field such as mZipCode moves in write but not
        // here, this field and every later one is read from the wrong position.
        financeFormData.mSelectedProvince = parcel.readInt();
        financeFormData.mHomePhoneNumber = parcel.readString();
        financeFormData.mIdAddress = parcel.readString();
        financeFormData.mSelectedCity = parcel.readInt();
        financeFormData.mZipCode = parcel.readInt();
        financeFormData.mCustomerName = parcel.readString();
        financeFormData.mCustomerIdNumber = parcel.readString();
        financeFormData.mSectionValidityFlags = parcel.createBooleanArray();
        financeFormData.mSelectedCollateralType = parcel.readInt();
        financeFormData.mCollateralYear = parcel.readInt();
        financeFormData.mLoanAmount = parcel.readInt();
        financeFormData.mSelectedKecamatan = parcel.readInt();
        financeFormData.mSelectedTermOfPayment = parcel.readInt();
        financeFormData.mKtpImageBytes = parcel.createByteArray();
        financeFormData.mLastExpandedSection = parcel.readInt();
        financeFormData.mAddress = parcel.readString();
        financeFormData.mSelectedKelurahan = parcel.readInt();
        financeFormData.mSelectedBrand = parcel.readInt();
        financeFormData.mPhoneNumber = parcel.readString();
        financeFormData.mOtherBrand = parcel.readString();
        // Stores the finished object under the key that write emitted, so later occurrences of
        // that key in the same parcel resolve to this instance.
        identity.put(id, financeFormData);
        return financeFormData;
    }

}
