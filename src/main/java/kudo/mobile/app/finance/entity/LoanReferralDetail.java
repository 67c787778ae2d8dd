/*
 * Holds the server's reply to a loan referral submission. Gson fills the transaction and
 * application detail lists from the transaction_detail and application_detail keys. @Parcel lets
 * the object be passed between Android components through its Parcelable wrapper, which reads and
 * writes the package-private fields directly. The getters return the stored lists themselves, so
 * changes made through them change this object.
 */
package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.entity.finance.ApplicationDetail;
import kudo.mobile.app.entity.finance.TransactionDetail;

import org.parceler.Parcel;

@Parcel
public class LoanReferralDetail {

  @SerializedName("transaction_detail") List<TransactionDetail> mTransactionDetails;
  @SerializedName("application_detail") List<ApplicationDetail> mApplicationDetails;

  public List<TransactionDetail> getTransactionDetails() {
    return mTransactionDetails;
  }

  public void setTransactionDetails(List<TransactionDetail> pTransactionDetails) {
    mTransactionDetails = pTransactionDetails;
  }

  public List<ApplicationDetail> getApplicationDetails() {
    return mApplicationDetails;
  }

  public void setApplicationDetails(List<ApplicationDetail> pApplicationDetails) {
    mApplicationDetails = pApplicationDetails;
  }
}
