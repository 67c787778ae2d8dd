/*
 * Holds two lists that Gson fills from application_detail and transaction_detail, and that its
 * Parcelable wrapper carries through a parcel with a null list kept null and an empty list kept
 * empty. Fields have no access modifier so the wrapper reads and writes them directly, and getters
 * and setters pass the list references through without copying.
 */
package kudo.mobile.app.entity.finance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LoanReferralDetail {
    @SerializedName("application_detail")
    List<ApplicationDetail> mApplicationDetails;

    @SerializedName("transaction_detail")
    List<TransactionDetail> mTransactionDetails;

    public List<TransactionDetail> getTransactionDetails() {
        return mTransactionDetails;
    }

    public void setTransactionDetails(List<TransactionDetail> transactionDetails) {
        mTransactionDetails = transactionDetails;
    }

    public List<ApplicationDetail> getApplicationDetails() {
        return mApplicationDetails;
    }

    public void setApplicationDetails(
        List<ApplicationDetail> applicationDetails) {
        mApplicationDetails = applicationDetails;
    }
}
