/*
 * Moves an EarningBalanceTotal through an Android Parcel as an identity key, its sub-balance list,
 * and the total balance double it inherits from Balance. The list is written as a count, then each
 * SubBalance through SubBalance$$Parcelable, all sharing one IdentityCollection so a repeated
 * instance is recorded once. read mirrors write step by step. CREATOR and writeToParcel each begin
 * with a fresh collection.
 */
package kudo.mobile.app.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EarningBalanceTotal$$Parcelable implements Parcelable, ParcelWrapper<kudo.mobile.app.wallet.entity.EarningBalanceTotal> {

    private kudo.mobile.app.wallet.entity.EarningBalanceTotal earningBalanceTotal;

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator<EarningBalanceTotal$$Parcelable> CREATOR = new Creator<EarningBalanceTotal$$Parcelable>() {
        @Override
        public EarningBalanceTotal$$Parcelable createFromParcel(Parcel in) {
            // A fresh IdentityCollection per top-level read matches the fresh one per write, so
            // keys stay local to one parcel.
            return new EarningBalanceTotal$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public EarningBalanceTotal$$Parcelable[] newArray(int size) {
            return new EarningBalanceTotal$$Parcelable[size];
        }
    };

    public EarningBalanceTotal$$Parcelable(kudo.mobile.app.wallet.entity.EarningBalanceTotal earningBalanceTotal) {
        this.earningBalanceTotal = earningBalanceTotal;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(earningBalanceTotal, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.wallet.entity.EarningBalanceTotal earningBalanceTotal, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(earningBalanceTotal);
        // A key other than -1 means this object was already written in this pass, so only the key
        // is written.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(earningBalanceTotal));
            // A null list is written as -1 so it can come back as null rather than empty. A list
            // of two writes 2 followed by two SubBalance records, and an empty list writes just 0.
            if (earningBalanceTotal.mSubBalances == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(earningBalanceTotal.mSubBalances.size());
                for (kudo.mobile.app.wallet.entity.SubBalance subBalance : earningBalanceTotal.mSubBalances) {
                    SubBalance$$Parcelable.write(subBalance, parcel, flags, identityMap);
                }
            }
            // The total comes after the list, so read must take it after the last list element.
            parcel.writeDouble(earningBalanceTotal.mTotalBalance);
        }
    }

    @Override
    public kudo.mobile.app.wallet.entity.EarningBalanceTotal getParcel() {
        return earningBalanceTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static kudo.mobile.app.wallet.entity.EarningBalanceTotal read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A key seen before returns the instance read earlier, keeping shared references shared; a
        // key still only reserved throws instead.
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (kudo.mobile.app.wallet.entity.EarningBalanceTotal) identityMap.get(key);
        }
        // The new object is registered under a reserved key before any SubBalance is read.
        int reservedKey = identityMap.reserve();
        kudo.mobile.app.wallet.entity.EarningBalanceTotal earningBalanceTotal = new kudo.mobile.app.wallet.entity.EarningBalanceTotal();
        identityMap.put(reservedKey, earningBalanceTotal);
        List<kudo.mobile.app.wallet.entity.SubBalance> list;
        int size = parcel.readInt();
        // Any negative count restores null; zero gives an empty list, and the capacity equals the
        // count read.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                kudo.mobile.app.wallet.entity.SubBalance subBalance = SubBalance$$Parcelable.read(parcel, identityMap);
                list.add(subBalance);
            }
        }
        earningBalanceTotal.mSubBalances = list;
        earningBalanceTotal.mTotalBalance = parcel.readDouble();
        // The completed object is stored under the parcel's key only after every field has been
        // read.
        identityMap.put(key, earningBalanceTotal);
        return earningBalanceTotal;
    }
}
