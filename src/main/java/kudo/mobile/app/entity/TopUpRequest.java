/*
 * Gson model of a top-up request, mapping snake_case JSON keys onto fields through @SerializedName
 * and exposing them through plain getters and setters. The amounts are stored as given: nothing
 * here computes total_amount from amount and admin_fee, so the three can disagree if the source
 * sends them that way.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TopUpRequest {
  @SerializedName(value = "transaction_id")
  private int mTransactionId;
  @SerializedName(value = "payment_code")
  private String mPaymentCode;
  @SerializedName(value = "amount")
  private float mAmount;
  @SerializedName(value = "admin_fee")
  private float mAdminFee;
  /**
   * Stored as received; setAmount and setAdminFee do not update it.
   */
  @SerializedName(value = "total_amount")
  private float mTotalAmount;
  /**
   * A missing status or cashier_id key leaves the int at 0.
   */
  @SerializedName(value = "status")
  private int mStatus;
  @SerializedName(value = "cashier_name")
  private String mCashierName;
  @SerializedName(value = "cashier_email")
  private String mCashierEmail;
  @SerializedName(value = "cashier_id")
  private int mCashierId;
  /**
   * Unlike the other fields this one is package-private. Turning the expiry_date text into a Date
   * depends on the date format set on the Gson instance that parses it.
   */
  @SerializedName(value = "expiry_date")
  Date mExpiryDate;

  public int getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(int transactionId) {
    mTransactionId = transactionId;
  }

  public String getPaymentCode() {
    return mPaymentCode;
  }

  public void setPaymentCode(String paymentCode) {
    mPaymentCode = paymentCode;
  }

  public float getAmount() {
    return mAmount;
  }

  public void setAmount(float amount) {
    mAmount = amount;
  }

  public float getAdminFee() {
    return mAdminFee;
  }

  public void setAdminFee(float adminFee) {
    mAdminFee = adminFee;
  }

  public float getTotalAmount() {
    return mTotalAmount;
  }

  public void setTotalAmount(float totalAmount) {
    mTotalAmount = totalAmount;
  }

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    mStatus = status;
  }

  public String getCashierName() {
    return mCashierName;
  }

  public void setCashierName(String cashierName) {
    mCashierName = cashierName;
  }

  public String getCashierEmail() {
    return mCashierEmail;
  }

  public void setCashierEmail(String cashierEmail) {
    mCashierEmail = cashierEmail;
  }

  public int getCashierId() {
    return mCashierId;
  }

  public void setCashierId(int cashierId) {
    mCashierId = cashierId;
  }

  public Date getExpiryDate() {
    return mExpiryDate;
  }

  public void setExpiryDate(Date expiryDate) {
    mExpiryDate = expiryDate;
  }
}
