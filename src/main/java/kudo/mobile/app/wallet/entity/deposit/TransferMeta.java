/*
 * Holds one transfer's details. Gson fills it from JSON through the @SerializedName keys, and its
 * Parcelable wrapper moves it across Android components by reading and writing its fields
 * directly. Amounts, fees and codes are Strings, the two timestamps are Dates and the bank id is
 * an int.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

/**
 * The wrapper builds instances with new TransferMeta(), so the class needs a no-argument
 * constructor. Adding a constructor that takes arguments, without also keeping a no-argument one,
 * would break read.
 */
@Parcel
public class TransferMeta {

  /**
   * The fields are package-private because the wrapper in this package assigns them directly;
   * making them private would stop it compiling.
   */
  @SerializedName(value = "bank_id")
  int mBankId;

  @SerializedName(value = "company_code")
  String mCompanyCode;

  @SerializedName(value = "company_rek_name")
  String mCompanyRekName;

  @SerializedName(value = "company_rek_no")
  String mCompanyRekNo;

  /**
   * How Gson turns these date values into Date depends on the Gson instance's date settings, which
   * are not set here.
   */
  @SerializedName(value = "date_now")
  Date mDateNow;

  @SerializedName(value = "last_payment")
  Date mLastPayment;

  @SerializedName(value = "payment_code")
  String mPaymentCode;

  /**
   * The JSON key "payment_methode" differs from the field name and must match the incoming key
   * exactly, or the field stays null.
   */
  @SerializedName(value = "payment_methode")
  String mPaymentMethod;

  @SerializedName(value = "va_number")
  String mVaNumber;

  @SerializedName(value = "admin_fee")
  String mAdminFee;

  @SerializedName(value = "amount")
  String mAmount;

  @SerializedName(value = "img_url")
  String mImgUrl;

  @SerializedName(value = "total_amount")
  String mTotalAmount;

  String mBankName;

  public int getBankId() {
    return mBankId;
  }

  public void setBankId(int bankId) {
    mBankId = bankId;
  }

  public String getCompanyCode() {
    return mCompanyCode;
  }

  public void setCompanyCode(String companyCode) {
    mCompanyCode = companyCode;
  }

  public String getCompanyRekName() {
    return mCompanyRekName;
  }

  public void setCompanyRekName(String companyRekName) {
    mCompanyRekName = companyRekName;
  }

  public String getCompanyRekNo() {
    return mCompanyRekNo;
  }

  public void setCompanyRekNo(String companyRekNo) {
    mCompanyRekNo = companyRekNo;
  }

  public Date getDateNow() {
    return mDateNow;
  }

  public void setDateNow(Date dateNow) {
    mDateNow = dateNow;
  }

  public Date getLastPayment() {
    return mLastPayment;
  }

  public void setLastPayment(Date lastPayment) {
    mLastPayment = lastPayment;
  }

  public String getPaymentCode() {
    return mPaymentCode;
  }

  public void setPaymentCode(String paymentCode) {
    mPaymentCode = paymentCode;
  }

  public String getPaymentMethod() {
    return mPaymentMethod;
  }

  public void setPaymentMethod(String paymentMethod) {
    mPaymentMethod = paymentMethod;
  }

  public String getVaNumber() {
    return mVaNumber;
  }

  public void setVaNumber(String vaNumber) {
    mVaNumber = vaNumber;
  }

  public String getAmount() {
    return mAmount;
  }

  public void setAmount(String amount) {
    mAmount = amount;
  }

  public String getImgUrl() {
    return mImgUrl;
  }

  public void setImgUrl(String imgUrl) {
    mImgUrl = imgUrl;
  }

  public String getAdminFee() {
    return mAdminFee;
  }

  public void setAdminFee(String adminFee) {
    mAdminFee = adminFee;
  }

  public String getTotalAmount() {
    return mTotalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    mTotalAmount = totalAmount;
  }

  public String getBankName() {
    return mBankName;
  }

  public void setBankName(String bankName) {
    mBankName = bankName;
  }
}
