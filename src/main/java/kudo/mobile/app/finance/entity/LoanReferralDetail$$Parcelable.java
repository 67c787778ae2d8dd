/*
 * Lets a LoanReferralDetail travel through an Android Parcel using the Parceler runtime. CREATOR
 * and writeToParcel each start a fresh IdentityCollection and delegate to the static read and
 * write, which other wrappers can also call with a shared collection. write emits an identity int,
 * then the application-detail list, then the transaction-detail list, each prefixed by its size or
 * -1 for null. read consumes the same sequence in the same order, so the two methods must change
 * together. The identity map lets an object seen twice in one graph be written once and restored
 * as the same instance.
 */
package kudo.mobile.app.finance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.entity.finance.ApplicationDetail;
import kudo.mobile.app.entity.finance.ApplicationDetail$$Parcelable;
import kudo.mobile.app.entity.finance.TransactionDetail;
import kudo.mobile.app.entity.finance.TransactionDetail$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoanReferralDetail$$Parcelable implements Parcelable, ParcelWrapper<LoanReferralDetail> {

    public static final Parcelable.Creator<LoanReferralDetail$$Parcelable> CREATOR =
            new Parcelable.Creator<LoanReferralDetail$$Parcelable>() {
                @Override
                public LoanReferralDetail$$Parcelable createFromParcel(Parcel parcel) {
                    // A new IdentityCollection per top-level read means identities are shared only
                    // within one parcelled object graph.
                    return new LoanReferralDetail$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public LoanReferralDetail$$Parcelable[] newArray(int size) {
                    return new LoanReferralDetail$$Parcelable[size];
                }
            };
    private LoanReferralDetail loanReferralDetail;

    public LoanReferralDetail$$Parcelable(LoanReferralDetail loanReferralDetail) {
        this.loanReferralDetail = loanReferralDetail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(loanReferralDetail, parcel, flags, new IdentityCollection());
    }

    /**
     * Static so an enclosing wrapper can write this object into a parcel it is already filling,
     * sharing its identity map. loanReferralDetail must be non-null, since its fields are
     * dereferenced directly.
     */
    public static void write(LoanReferralDetail loanReferralDetail, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(loanReferralDetail);
        // An instance already written in this graph is emitted as just its identity. This keeps
        // shared references from being duplicated and stops cycles from recursing forever.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // Registering before the lists are written means a nested entry that points back to this
        // object takes the early-return branch above.
        int newIdentity = identityMap.put(loanReferralDetail);
        parcel.writeInt(newIdentity);
        // -1 marks a null list, keeping it distinct from an empty list, which writes 0 and no
        // entries. A list of two entries writes 2 followed by each entry's data.
        if (loanReferralDetail.mApplicationDetails == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(loanReferralDetail.mApplicationDetails.size());
            for (ApplicationDetail applicationDetail : loanReferralDetail.mApplicationDetails) {
                ApplicationDetail$$Parcelable.write(applicationDetail, parcel, flags, identityMap);
            }
        }
        if (loanReferralDetail.mTransactionDetails == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(loanReferralDetail.mTransactionDetails.size());
            for (TransactionDetail transactionDetail : loanReferralDetail.mTransactionDetails) {
                TransactionDetail$$Parcelable.write(transactionDetail, parcel, flags, identityMap);
            }
        }
    }

    @Override
    public LoanReferralDetail getParcel() {
        return loanReferralDetail;
    }

    /**
     * Must read fields in exactly the order write emitted them. An identity seen earlier in the
     * same parcel returns the instance already built, so a shared reference comes back as one
     * object.
     */
    public static LoanReferralDetail read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but holds no instance means an object is being read inside
            // its own construction, which cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LoanReferralDetail) identityMap.get(identity);
        }
        // The new instance is registered under the reserved key before any nested entry is read,
        // so nested references back to it resolve to this object.
        int reservation = identityMap.reserve();
        LoanReferralDetail loanReferralDetail = new LoanReferralDetail();
        identityMap.put(reservation, loanReferralDetail);
        int applicationSize = parcel.readInt();
        List<ApplicationDetail> applicationDetails;
        // Any negative size is read as a null list, matching the -1 written for null.
        if (applicationSize < 0) {
            applicationDetails = null;
        } else {
            applicationDetails = new ArrayList<>(applicationSize);
            for (int i = 0; i < applicationSize; i++) {
                applicationDetails.add(ApplicationDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        loanReferralDetail.mApplicationDetails = applicationDetails;
        int transactionSize = parcel.readInt();
        List<TransactionDetail> transactionDetails;
        if (transactionSize < 0) {
            transactionDetails = null;
        } else {
            transactionDetails = new ArrayList<>(transactionSize);
            for (int i = 0; i < transactionSize; i++) {
                transactionDetails.add(TransactionDetail$$Parcelable.read(parcel, identityMap));
            }
        }
        loanReferralDetail.mTransactionDetails = transactionDetails;
        // Also maps the identity read from the stream to the finished object, so later occurrences
        // of that identity return it.
        identityMap.put(identity, loanReferralDetail);
        return loanReferralDetail;
    }

    @Override
    public int describeContents() {
        // 0 reports no special contents, such as file descriptors.
        return 0;
    }
}
