/*
 * Holds one fund history row from JSON: two references, a date, detail text, the total as a
 * string, an int transaction type with a detail-type string, the payment type, and the current and
 * last balances as ints. It implements Serializable, so it can go into a Bundle or Intent as is.
 * @Keep protects it from shrinking.
 */
package kudo.mobile.app.wallet.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@Keep
public class FundHistoryEntity implements Serializable {

  @SerializedName(value = "reference") String mReference;
  @SerializedName(value = "payment_reference") String mPaymentReference;
  /**
   * Gson turns the "date" value into a Date, so the accepted format depends on how the Gson
   * instance is configured.
   */
  @SerializedName(value = "date") Date mDate;
  @SerializedName(value = "detail") String mDetail;
  /**
   * The total is a string while both balances are ints, so compare or add them only after parsing
   * the total.
   */
  @SerializedName(value = "total") String mTotal;
  /**
   * transaction_type arrives as an int; detail_transaction_type is kept separately as a string in
   * mDetailType.
   */
  @SerializedName(value = "transaction_type") int mTransactionType;
  @SerializedName(value = "detail_transaction_type") String mDetailType;
  @SerializedName(value = "payment_type") String mPaymentType;
  @SerializedName(value = "current_balance") int mCurrentBalance;
  @SerializedName(value = "last_balance") int mLastBalance;

  public String getReference() {
    return mReference;
  }

  public String getPaymentReference() {
    return mPaymentReference;
  }

  public Date getDate() {
    return mDate;
  }

  public String getDetail() {
    return mDetail;
  }

  public String getTotal() {
    return mTotal;
  }

  public int getTransactionType() {
    return mTransactionType;
  }

  public String getPaymentType() {
    return mPaymentType;
  }

  public int getCurrentBalance() {
    return mCurrentBalance;
  }

  public int getLastBalance() {
    return mLastBalance;
  }

  public String getDetailType() {
    return mDetailType;
  }

  public void setDetailType(String detailType) {
    this.mDetailType = detailType;
  }

  public void setReference(String reference) {
    this.mReference = reference;
  }

  public void setPaymentReference(String paymentReference) {
    this.mPaymentReference = paymentReference;
  }

  public void setDate(Date date) {
    this.mDate = date;
  }

  public void setDetail(String detail) {
    this.mDetail = detail;
  }

  public void setTotal(String total) {
    this.mTotal = total;
  }

  public void setTransactionType(int transactionType) {
    this.mTransactionType = transactionType;
  }

  public void setPaymentType(String paymentType) {
    this.mPaymentType = paymentType;
  }

  public void setCurrentBalance(int currentBalance) {
    this.mCurrentBalance = currentBalance;
  }

  public void setLastBalance(int lastBalance) {
    this.mLastBalance = lastBalance;
  }
}
