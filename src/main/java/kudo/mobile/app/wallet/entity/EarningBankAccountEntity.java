/*
 * Holds bank-account and cashout settings: account name and number, selected bank, minimum
 * cashout, cashout info text and the list of banks. Gson fills them from snake_case keys, and
 * EarningBankAccountEntity$$Parcelable carries them through a Parcel. @Keep stops code shrinking
 * from stripping or renaming the class.
 */
package kudo.mobile.app.wallet.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Keep
@Parcel
public class EarningBankAccountEntity {

  /**
   * These fields are package-private so the Parcelable class in this package can read and assign
   * each one directly.
   */
  @SerializedName(value = "account_name") String mAccountName;
  @SerializedName(value = "account_number") String mAccountNumber;
  @SerializedName(value = "selected_bank") String mSelectedBank;
  @SerializedName(value = "minimum_cashout") double mMinimumCashout;
  @SerializedName(value = "detail_info_cashout") String mInfoCashout;
  @SerializedName(value = "bank_list") List<BankEntity> mBankEntities;

  /**
   * EarningBankAccountEntity$$Parcelable.read uses this no-argument constructor before it fills
   * the fields.
   */
  @SuppressWarnings("unused") EarningBankAccountEntity() {}

  /**
   * Sets five of the six fields; mInfoCashout stays null until set separately. The bank list is
   * stored as given, not copied.
   */
  @SuppressWarnings("unused")
  EarningBankAccountEntity(String accountName, String accountNumber, String selectedBank,
      List<BankEntity> bankEntities, double minimumCashout) {
    this.mAccountName = accountName;
    this.mAccountNumber = accountNumber;
    this.mSelectedBank = selectedBank;
    this.mBankEntities = bankEntities;
    this.mMinimumCashout = minimumCashout;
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
