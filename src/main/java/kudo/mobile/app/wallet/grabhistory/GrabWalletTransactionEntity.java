/*
 * Describes one wallet transaction parsed from JSON: its id, user name, date, amount, a nested
 * status object, payment method and refunded amount. Gson fills each field from its
 * @SerializedName key, Parceler's wrapper copies the package-private fields to and from a Parcel,
 * and @Keep stops the class from being stripped or renamed.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
@Keep
public class GrabWalletTransactionEntity {

  @SerializedName("transaction_id")
  String mTransactionId;
  @SerializedName("user_name")
  String mName;
  @SerializedName("transaction_date")
  Date mDate;
  /**
   * The amount is a float, while the refunded amount below is a double.
   */
  @SerializedName("amount")
  float mAmount;
  /**
   * It is filled from the JSON key "transaction_type", yet it holds a full status object with its
   * id, name and colours.
   */
  @SerializedName("transaction_type")
  GrabWalletHistoryStatusEntity mStatus;
  @SerializedName("payment_method")
  String mPaymentMethod;
  @SerializedName("refunded_amount")
  double mRefundedAmount;

  public Date getDate() {
    return mDate;
  }

  public void setDate(Date date) {
    mDate = date;
  }

  public float getAmount() {
    return mAmount;
  }

  public void setAmount(float amount) {
    mAmount = amount;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public GrabWalletHistoryStatusEntity getStatus() {
    return mStatus;
  }

  public void setStatus(GrabWalletHistoryStatusEntity status) {
    mStatus = status;
  }

  public String getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(String transactionId) {
    this.mTransactionId = transactionId;
  }

  public String getPaymentMethod() {
    return mPaymentMethod;
  }

  public void setPaymentMethod(String paymentMethod) {
    mPaymentMethod = paymentMethod;
  }

  public double getRefundedAmount() {
    return mRefundedAmount;
  }

  public void setRefundedAmount(double refundedAmount) {
    mRefundedAmount = refundedAmount;
  }
}
