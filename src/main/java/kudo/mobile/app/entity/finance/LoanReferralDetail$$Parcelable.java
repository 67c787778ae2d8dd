/*
 * Wraps a LoanReferralDetail for an Android Parcel by writing its two lists, each as a count
 * followed by its elements, and reading them back in the same order into ArrayLists. Elements pass
 * through the ApplicationDetail and TransactionDetail wrappers with the same IdentityCollection,
 * so an object reached twice within one parcel is written in full once and afterwards only as its
 * key. writeToParcel and CREATOR each start a new collection, so keys never carry over between
 * parcels.
 */
package kudo.mobile.app.entity.finance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoanReferralDetail$$Parcelable
    implements Parcelable, ParcelWrapper<kudo.mobile.app.entity.finance.LoanReferralDetail>
{

    public LoanReferralDetail$$Parcelable(
        kudo.mobile.app.entity.finance.LoanReferralDetail loanReferralDetail) {
        this.loanReferralDetail = loanReferralDetail;
    }

    /**
     * The wrapped instance, set only by the constructor and returned as is by getParcel.
     */
    private kudo.mobile.app.entity.finance.LoanReferralDetail loanReferralDetail;

    /**
     * Android rebuilds the wrapper through this field's createFromParcel.
     */
    public static final Parcelable.Creator<LoanReferralDetail$$Parcelable> CREATOR = new Parcelable.Creator<LoanReferralDetail$$Parcelable>() {


        @Override
        public LoanReferralDetail$$Parcelable[] newArray(int size) {
            return new LoanReferralDetail$$Parcelable[size];
        }

        @Override
        public LoanReferralDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new LoanReferralDetail$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(loanReferralDetail, parcel, flags, new IdentityCollection());
    }

    public static void write(kudo.mobile.app.entity.finance.LoanReferralDetail detail
        , Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this detail is not yet in the map; a detail already written is sent as its key
        // only.
        int identity = identityMap.getKey(detail);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key is claimed before any element is written, so every element gets a later key.
        parcel.writeInt(identityMap.put(detail));

        // -1 stands for a null list, distinct from 0 for an empty one; read relies on this to
        // restore null.
        if (detail.mApplicationDetails == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(detail.mApplicationDetails.size());
            // Each element goes through its own wrapper, which may emit only a key if that element
            // was already written in this parcel.
            for (kudo.mobile.app.entity.finance.ApplicationDetail applicationDetail: detail.mApplicationDetails) {
                kudo.mobile.app.entity.finance.ApplicationDetail$$Parcelable.write(applicationDetail, parcel, flags, identityMap);
            }
        }

        // The transaction list always follows the application list, and read takes them in that
        // same order.
        if (detail.mTransactionDetails == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(detail.mTransactionDetails.size());
            for (kudo.mobile.app.entity.finance.TransactionDetail transactionDetail: detail.mTransactionDetails) {
                kudo.mobile.app.entity.finance.TransactionDetail$$Parcelable.write(transactionDetail, parcel, flags, identityMap);
            }
        }
    }

    @Override
    public kudo.mobile.app.entity.finance.LoanReferralDetail getParcel() {
        return loanReferralDetail;
    }

    public static kudo.mobile.app.entity.finance.LoanReferralDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already present returns the instance read earlier; if it is still reserved, the
        // record refers back to itself mid-build and reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((kudo.mobile.app.entity.finance.LoanReferralDetail) identityMap.get(identity));
        }
        // The slot is claimed before any element is read, mirroring write, so element keys line up
        // with the ones write handed out.
        int reservation = identityMap.reserve();
        kudo.mobile.app.entity.finance.LoanReferralDetail detail = new kudo.mobile.app.entity.finance.LoanReferralDetail();
        identityMap.put(reservation, detail);
        // A negative count marks a null list
        int applicationCount = parcel.readInt();
        ArrayList<kudo.mobile.app.entity.finance.ApplicationDetail> applicationDetails;
        if (applicationCount < 0) {
            applicationDetails = null;
        } else {
            // With a count of 2 the loop reads two ApplicationDetail records; a count of 0 gives
            // an empty list rather than null, and the result is an ArrayList whatever List type
            // was written.
            applicationDetails = new ArrayList<kudo.mobile.app.entity.finance.ApplicationDetail>(applicationCount);
            for (int i = 0; i < applicationCount; i++) {
                applicationDetails.add(kudo.mobile.app.entity.finance.ApplicationDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        detail.mApplicationDetails = applicationDetails;
        int transactionCount = parcel.readInt();
        ArrayList<kudo.mobile.app.entity.finance.TransactionDetail> transactionDetails = null;
        // Same rule as the application list: only a negative count, such as the -1 that write
        // emits for null, leaves the field null.
        if (transactionCount >= 0) {
            transactionDetails = new ArrayList<kudo.mobile.app.entity.finance.TransactionDetail>(transactionCount);
            for (int i = 0; i < transactionCount; i++) {
                transactionDetails.add(kudo.mobile.app.entity.finance.TransactionDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        detail.mTransactionDetails = transactionDetails;
        // Stores the finished detail under the key write emitted, so later references resolve to
        // it.
        identityMap.put(identity, detail);
        return detail;
    }
}
