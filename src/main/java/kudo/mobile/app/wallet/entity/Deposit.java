/*
 * Holds one deposit record: thirteen string fields and a nested top-up detail. Gson maps them from
 * snake_case JSON keys through @SerializedName, and Deposit$$Parcelable carries them through a
 * Parcel. Plain getters and setters expose each field with no checks or conversion.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.wallet.entity.deposit.TopUpDetailDeposit;

import org.parceler.Parcel;

/**
 * Fields are package-private because Deposit$$Parcelable, in the same package, reads and assigns
 * them directly. Its read method uses the implicit no-argument constructor.
 */
@SuppressWarnings("WeakerAccess")
@Parcel
public class Deposit {

  /**
   * Amount, total and admin fee stay the raw strings from JSON, so any arithmetic needs parsing by
   * the caller. A key missing from the JSON leaves its field null.
   */
  @SerializedName(value = "amount") String mAmount;
  @SerializedName(value = "transfer_date") String mTransferDate;
  @SerializedName(value = "img_url") String mImgUrl;
  @SerializedName(value = "total_amount") String mTotalAmount;
  @SerializedName(value = "bank_id") String mBankId;
  @SerializedName(value = "company_rek_name") String mCompanyRekName;
  @SerializedName(value = "rek_name") String mRekName;
  /**
   * The only nested object; Deposit$$Parcelable writes it through its own wrapper in the middle of
   * the string fields, not at the end.
   */
  @SerializedName(value = "top_up_detail") TopUpDetailDeposit mTopUpDetail;
  @SerializedName(value = "bank_group_id") String mBankGroupId;
  @SerializedName(value = "rek_bank") String mRekBank;
  @SerializedName(value = "company_rek_no") String mCompanyRekNo;
  @SerializedName(value = "admin_fee") String mAdminFee;
  @SerializedName(value = "deposit_id") String mDepositId;
  @SerializedName(value = "rek_no") String mRekNo;

  /**
   * Returns the amount string exactly as received; no formatting or parsing happens here.
   */
  public String getAmount() {
    return mAmount;
  }

  public void setAmount(String amount) {
    this.mAmount = amount;
  }

  public String getCompanyRekName() {
    return mCompanyRekName;
  }

  public void setCompanyRekName(String companyRekName) {
    this.mCompanyRekName = companyRekName;
  }

  public String getCompanyRekNo() {
    return mCompanyRekNo;
  }

  public void setCompanyRekNo(String companyRekNo) {
    this.mCompanyRekNo = companyRekNo;
  }

  public String getDepositId() {
    return mDepositId;
  }

  public void setDepositId(String depositId) {
    this.mDepositId = depositId;
  }

  public String getImgUrl() {
    return mImgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.mImgUrl = imgUrl;
  }

  public String getRekBank() {
    return mRekBank;
  }

  public void setRekBank(String rekBank) {
    this.mRekBank = rekBank;
  }

  public String getRekName() {
    return mRekName;
  }

  public void setRekName(String rekName) {
    this.mRekName = rekName;
  }

  public String getRekNo() {
    return mRekNo;
  }

  public void setRekNo(String rekNo) {
    this.mRekNo = rekNo;
  }

  public String getTransferDate() {
    return mTransferDate;
  }

  public void setTransferDate(String transferDate) {
    this.mTransferDate = transferDate;
  }

  public String getAdminFee() {
    return mAdminFee;
  }

  public void setAdminFee(String adminFee) {
    this.mAdminFee = adminFee;
  }

  public String getTotalAmount() {
    return mTotalAmount;
  }

  public void setTotalAmount(String totalAmount) {
    this.mTotalAmount = totalAmount;
  }

  public String getBankId() {
    return mBankId;
  }

  public void setBankId(String bankId) {
    this.mBankId = bankId;
  }

  public String getBankGroupId() {
    return mBankGroupId;
  }

  public void setBankGroupId(String bankGroupId) {
    this.mBankGroupId = bankGroupId;
  }

  public TopUpDetailDeposit getTopUpDetail() {
    return mTopUpDetail;
  }

  /**
   * Stores the given object as is, with no copy, so later changes to it show through this Deposit.
   */
  public void setTopUpDetail(TopUpDetailDeposit TopUpDetailDeposit) {
    this.mTopUpDetail = TopUpDetailDeposit;
  }
}
