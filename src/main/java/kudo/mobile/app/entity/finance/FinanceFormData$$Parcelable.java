/*
 * Wraps a FinanceFormData so Android can pass it through a Parcel, writing each field in a fixed
 * order and reading them back in that same order into a new instance. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection, which write and read use to emit
 * and resolve a numeric key for the instance. The static write and read also accept a caller's
 * IdentityCollection, so another wrapper can embed this record in a larger parcel and share keys
 * with it.
 */
package kudo.mobile.app.entity.finance;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FinanceFormData$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.finance.FinanceFormData>
{

    public FinanceFormData$$Parcelable(kudo.mobile.app.entity.finance.FinanceFormData financeFormData) {
        this.financeFormData = financeFormData;
    }

    /**
     * The wrapped instance, set only by the constructor and returned as is by getParcel.
     */
    private kudo.mobile.app.entity.finance.FinanceFormData financeFormData;

    /**
     * Android looks up this public static field by name to rebuild the wrapper on the receiving
     * side.
     */
    public static final Parcelable.Creator<FinanceFormData$$Parcelable> CREATOR = new Parcelable.Creator<FinanceFormData$$Parcelable>() {


        @Override
        public FinanceFormData$$Parcelable[] newArray(int size) {
            return new FinanceFormData$$Parcelable[size];
        }

        @Override
        public FinanceFormData$$Parcelable createFromParcel(Parcel parcel) {
            return new FinanceFormData$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(financeFormData, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.finance.FinanceFormData data,  Parcel parcel,  int flags,  IdentityCollection identityMap) {
        // The code treats -1 as "not yet written in this map"; an instance already written is sent
        // as its key alone, so a second reference reads back as the same object.
        int identity = identityMap.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the instance and returns its new key, which goes ahead of the field data
        // so read can store the result under it.
        parcel.writeInt(identityMap.put(data));
        // read must consume the fields in exactly this order and with matching types, e.g. an int
        // for mSelectedProvince and then a string for mHomePhoneNumber; moving or adding a field
        // on one side only shifts every later read.
        parcel.writeInt(data.mSelectedProvince);
        parcel.writeString(data.mHomePhoneNumber);
        parcel.writeString(data.mIdAddress);
        parcel.writeInt(data.mSelectedCity);
        parcel.writeInt(data.mZipCode);
        parcel.writeString(data.mCustomerName);
        parcel.writeString(data.mCustomerIdNumber);
        // Parcel writes a null array as length -1, and createBooleanArray in read turns that back
        // into null; the same holds for the byte array below.
        parcel.writeBooleanArray(data.mSectionValidityFlags);
        parcel.writeInt(data.mSelectedCollateralType);
        parcel.writeInt(data.mCollateralYear);
        parcel.writeInt(data.mLoanAmount);
        parcel.writeInt(data.mSelectedKecamatan);
        parcel.writeInt(data.mSelectedTermOfPayment);
        parcel.writeByteArray(data.mKtpImageBytes);
        parcel.writeInt(data.mLastExpandedSection);
        parcel.writeString(data.mAddress);
        parcel.writeInt(data.mSelectedKelurahan);
        parcel.writeInt(data.mSelectedBrand);
        parcel.writeString(data.mPhoneNumber);
        parcel.writeString(data.mOtherBrand);
    }

    @Override
    public kudo.mobile.app.entity.finance.FinanceFormData getParcel() {
        return financeFormData;
    }

    public static kudo.mobile.app.entity.finance.FinanceFormData read(Parcel parcel,  IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already present means this record was read earlier and this is a reference to it;
        // a reserved key means that record is still being built further up the call chain.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((kudo.mobile.app.entity.finance.FinanceFormData) identityMap.get(identity));
        }
        // The slot is claimed and filled with the empty instance before any field is read,
        // mirroring write, which claimed its key before writing the fields.
        int reservation = identityMap.reserve();
        kudo.mobile.app.entity.finance.FinanceFormData data = new kudo.mobile.app.entity.finance.FinanceFormData();
        identityMap.put(reservation, data);
        data.mSelectedProvince = parcel.readInt();
        data.mHomePhoneNumber = parcel.readString();
        data.mIdAddress = parcel.readString();
        data.mSelectedCity = parcel.readInt();
        data.mZipCode = parcel.readInt();
        data.mCustomerName = parcel.readString();
        data.mCustomerIdNumber = parcel.readString();
        data.mSectionValidityFlags = parcel.createBooleanArray();
        data.mSelectedCollateralType = parcel.readInt();
        data.mCollateralYear = parcel.readInt();
        data.mLoanAmount = parcel.readInt();
        data.mSelectedKecamatan = parcel.readInt();
        data.mSelectedTermOfPayment = parcel.readInt();
        data.mKtpImageBytes = parcel.createByteArray();
        data.mLastExpandedSection = parcel.readInt();
        data.mAddress = parcel.readString();
        data.mSelectedKelurahan = parcel.readInt();
        data.mSelectedBrand = parcel.readInt();
        data.mPhoneNumber = parcel.readString();
        data.mOtherBrand = parcel.readString();
        // Stores the finished instance under the key that write emitted, so later references to
        // that key resolve to this same object.
        identityMap.put(identity, data);
        return data;
    }
}
