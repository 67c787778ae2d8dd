/*
 * Models a train order as received in JSON: order id, expiry, the contact passenger, an array of
 * TrainOrderData entries and the money totals. Gson fills the fields by their @SerializedName
 * keys. Parceler moves the object between Android components through TrainOrderTrip$$Parcelable,
 * which reads and writes these package-private fields directly rather than through the accessors.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainOrderTrip {

  /**
   * Kept as raw text; nothing in this class parses it into a date.
   */
  @SerializedName(value = "expired")
  String mExpired;

  @SerializedName(value = "contact")
  TrainInputPassenger mContact;

  @SerializedName(value = "order_id")
  String mOrderId;

  @SerializedName(value = "data")
  TrainOrderData[] mData;

  /**
   * Amounts are doubles, so a key missing from the JSON leaves 0.0 rather than null and cannot be
   * told apart from a real zero.
   */
  @SerializedName(value = "total")
  double mTotal;

  @SerializedName(value = "total_tax")
  double mTotalTax;

  @SerializedName(value = "total_without_tax")
  double mTotalWithoutTax;

  @SerializedName(value = "count_installment")
  double mCountInstallment;

  /**
   * Unlike the other amounts this one is a String, so it may be null and must be parsed before any
   * arithmetic.
   */
  @SerializedName(value = "discount_amount")
  String mDiscountAmmount;

  public String getExpired() {
    return mExpired;
  }

  public void setExpired(String mExpired) {
    this.mExpired = mExpired;
  }

  public TrainInputPassenger getContact() {
    return mContact;
  }

  public void setContact(TrainInputPassenger mContact) {
    this.mContact = mContact;
  }

  public String getOrderId() {
    return mOrderId;
  }

  public void setOrderId(String mOrderId) {
    this.mOrderId = mOrderId;
  }

  public TrainOrderData[] getData() {
    return mData;
  }

  public void setData(TrainOrderData[] mData) {
    this.mData = mData;
  }

  public double getTotal() {
    return mTotal;
  }

  public void setTotal(double mTotal) {
    this.mTotal = mTotal;
  }

  public double getTotalTax() {
    return mTotalTax;
  }

  public void setTotalTax(double mTotalTax) {
    this.mTotalTax = mTotalTax;
  }

  public double getTotalWithoutTax() {
    return mTotalWithoutTax;
  }

  public void setTotalWithoutTax(double mTotalWithoutTax) {
    this.mTotalWithoutTax = mTotalWithoutTax;
  }

  public double getCountInstallment() {
    return mCountInstallment;
  }

  public void setCountInstallment(double mCountInstallment) {
    this.mCountInstallment = mCountInstallment;
  }

  public String getDiscountAmmount() {
    return mDiscountAmmount;
  }

  public void setDiscountAmmount(String mDiscountAmmount) {
    this.mDiscountAmmount = mDiscountAmmount;
  }
}
