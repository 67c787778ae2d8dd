/*
 * Holds bank account data: account name and number, selected bank, list of available banks,
 * minimum cashout amount and cashout info text, mapped from JSON by Gson and parcelled by
 * BankAccountEntity$$Parcelable.
 */
package kudo.mobile.app.wallet.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Keep
@Parcel
public class BankAccountEntity {

  @SerializedName("account_name") String mAccountName;
  @SerializedName("account_number") String mAccountNumber;
  @SerializedName("detail_info_cashout") String mInfoCashout;
  @SerializedName("selected_bank") String mSelectedBank;
  @SerializedName("bank_list") List<BankEntity> mBankEntities;
  @SerializedName("minimum_cashout") double mMinimumCashout;

  /**
   * The no-argument constructor is what the parcel reader calls before it sets each field
   * directly.
   */
  public BankAccountEntity() {
  }

  /**
   * Package-private; it leaves mInfoCashout null, so objects built here have no cashout info until
   * setInfoCashout is called.
   */
  BankAccountEntity(String accountName, String accountNumber, String selectedBank,
      List<BankEntity> bankEntities, double minimumCashout) {
    mAccountName = accountName;
    mAccountNumber = accountNumber;
    mSelectedBank = selectedBank;
    mBankEntities = bankEntities;
    mMinimumCashout = minimumCashout;
  }

  public String getAccountName() {
    return mAccountName;
  }

  public void setAccountName(String accountName) {
    this.mAccountName = accountName;
  }

  public String getAccountNumber() {
    return mAccountNumber;
  }

  public void setAccountNumber(String accountNumber) {
    this.mAccountNumber = accountNumber;
  }

  public String getSelectedBank() {
    return mSelectedBank;
  }

  public void setSelectedBank(String selectedBank) {
    this.mSelectedBank = selectedBank;
  }

  public List<BankEntity> getBankEntities() {
    return mBankEntities;
  }

  /**
   * Stores the caller's list itself, not a copy.
   */
  public void setBankEntities(List<BankEntity> bankEntities) {
    this.mBankEntities = bankEntities;
  }

  public double getMinimumCashout() {
    return mMinimumCashout;
  }

  public void setMinimumCashout(double minimumCashout) {
    this.mMinimumCashout = minimumCashout;
  }

  public String getInfoCashout() {
    return mInfoCashout;
  }

  public void setInfoCashout(String infoCashout) {
    this.mInfoCashout = infoCashout;
  }
}
