/*
 * Copies a Deposit into and out of an Android Parcel. The static write and read methods do the
 * work, and other wrappers call them too. writeToParcel and CREATOR each start them with a fresh
 * IdentityCollection. Each object is preceded by an int key, so an instance met twice in one
 * parcel is written in full once, then as its key alone, and reads back as the same instance. read
 * must consume fields in exactly the order and types that write produced.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kudo.mobile.app.wallet.entity.deposit.TopUpDetailDeposit$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Deposit$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.Deposit> {

    private kudo.mobile.app.wallet.entity.Deposit deposit;

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<Deposit$$Parcelable> CREATOR = new Creator<Deposit$$Parcelable>() {
        @Override
        public Deposit$$Parcelable createFromParcel(Parcel in) {
            // Each top-level read gets its own IdentityCollection, matching the fresh one
            // writeToParcel uses, so keys from separate parcels never mix.
            return new Deposit$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public Deposit$$Parcelable[] newArray(int size) {
            return new Deposit$$Parcelable[size];
        }
    };

    public Deposit$$Parcelable(kudo.mobile.app.wallet.entity.Deposit deposit) {
        this.deposit = deposit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deposit, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.wallet.entity.Deposit deposit, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not yet been written into this collection. Any
        // other value means it has, so only the key goes out: a Deposit reached twice costs one
        // full record plus one int.
        int key = identityMap.getKey(deposit);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(deposit));
            parcel.writeString(deposit.mAmount);
            parcel.writeString(deposit.mTransferDate);
            parcel.writeString(deposit.mImgUrl);
            parcel.writeString(deposit.mTotalAmount);
            parcel.writeString(deposit.mBankId);
            parcel.writeString(deposit.mCompanyRekName);
            parcel.writeString(deposit.mRekName);
            // The nested top-up detail goes through its own write with the same identityMap and
            // sits between the seventh and eighth strings; read expects it in exactly that spot.
            TopUpDetailDeposit$$Parcelable.write(deposit.mTopUpDetail, parcel, flags, identityMap);
            parcel.writeString(deposit.mBankGroupId);
            parcel.writeString(deposit.mRekBank);
            parcel.writeString(deposit.mCompanyRekNo);
            parcel.writeString(deposit.mAdminFee);
            parcel.writeString(deposit.mDepositId);
            parcel.writeString(deposit.mRekNo);
        }
    }

    @Override
    public kudo.mobile.app.wallet.entity.Deposit getParcel() {
        return deposit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static kudo.mobile.app.wallet.entity.Deposit read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A key already in the map means the object was read earlier in this parcel, so the stored
        // instance is returned instead of building a copy; a key that is still only reserved
        // throws instead.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.wallet.entity.Deposit) identityMap.get(key);
        }
        // The empty Deposit is registered under a reserved key before its fields, including the
        // nested detail, are read.
        int reservedKey = identityMap.reserve();
        kudo.mobile.app.wallet.entity.Deposit deposit = new kudo.mobile.app.wallet.entity.Deposit();
        identityMap.put(reservedKey, deposit);
        deposit.mAmount = parcel.readString();
        deposit.mTransferDate = parcel.readString();
        deposit.mImgUrl = parcel.readString();
        deposit.mTotalAmount = parcel.readString();
        deposit.mBankId = parcel.readString();
        deposit.mCompanyRekName = parcel.readString();
        deposit.mRekName = parcel.readString();
        deposit.mTopUpDetail = TopUpDetailDeposit$$Parcelable.read(parcel, identityMap);
        deposit.mBankGroupId = parcel.readString();
        deposit.mRekBank = parcel.readString();
        deposit.mCompanyRekNo = parcel.readString();
        deposit.mAdminFee = parcel.readString();
        deposit.mDepositId = parcel.readString();
        deposit.mRekNo = parcel.readString();
        // Once every field has been read, the finished object is stored under the key that came
        // from the parcel.
        identityMap.put(key, deposit);
        return deposit;
    }
}
