/*
 * Describes one payment option. Gson fills its id, name, icon URL, balance URL, active flag and
 * nested maintenance info from JSON. The remaining fields carry no @SerializedName and are read
 * and written through their setters.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodOptionEntity {

  /**
   * SUCCESS_LOAD and FAILED_LOAD are the two values named for a load result. OVO_STATUS_UNLINKED
   * has the same value, 0, as FAILED_LOAD, so the two cannot be told apart by value alone.
   */
  public static final int SUCCESS_LOAD = 1;
  public static final int FAILED_LOAD = 0;
  public static final int OVO_STATUS_UNLINKED = 0;

  @SerializedName(value = "id")
  String mPaymentId;

  @SerializedName(value = "name")
  String mPaymentName;

  @SerializedName(value = "icon_url")
  String mIconUrl;

  @SerializedName(value = "is_active")
  boolean mIsActive;

  @SerializedName(value = "balance_url")
  String mBalanceUrl;

  /**
   * This nested object is parsed by PaymentMaintanceInfoEntity's own mappings. It is null when the
   * JSON has no "maintenance_info" or sends null for it.
   */
  @SerializedName(value = "maintenance_info")
  PaymentMaintanceInfoEntity mPaymentMaintanceInfoEntity;

  /**
   * Starts at -1 instead of 0, so until setBalance is called the value differs from a real zero
   * balance.
   */
  double mBalance = -1;

  boolean mAvailable;

  boolean mDefaultOption;

  /**
   * Defaults to 0, the same value as OVO_STATUS_UNLINKED, until setPaymentStatus stores another
   * value.
   */
  int mPaymentStatus;

  boolean mShowTopUpButton;

  /**
   * Defaults to 0, equal to FAILED_LOAD, until setSuccessLoad stores SUCCESS_LOAD or another
   * value.
   */
  int mSuccessLoad;

  public String getPaymentId() {
    return mPaymentId;
  }

  public void setPaymentId(String paymentId) {
    this.mPaymentId = paymentId;
  }

  public String getPaymentName() {
    return mPaymentName;
  }

  public void setPaymentName(String paymentName) {
    this.mPaymentName = paymentName;
  }

  public String getIconUrl() {
    return mIconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.mIconUrl = iconUrl;
  }

  public String getBalanceUrl() {
    return mBalanceUrl;
  }

  public void setBalanceUrl(String balanceUrl) {
    this.mBalanceUrl = balanceUrl;
  }

  public boolean isActive() {
    return mIsActive;
  }

  public void setActive(boolean active) {
    mIsActive = active;
  }

  public PaymentMaintanceInfoEntity getPaymentMaintanceInfoEntity() {
    return mPaymentMaintanceInfoEntity;
  }

  public void setPaymentMaintanceInfoEntity(PaymentMaintanceInfoEntity paymentMaintanceInfoEntity) {
    this.mPaymentMaintanceInfoEntity = paymentMaintanceInfoEntity;
  }

  public double getBalance() {
    return mBalance;
  }

  public void setBalance(double balance) {
    mBalance = balance;
  }

  public boolean isDefaultOption() {
    return mDefaultOption;
  }

  public void setDefaultOption(boolean defaultOption) {
    this.mDefaultOption = defaultOption;
  }

  public boolean isAvailable() {
    return mAvailable;
  }

  public void setAvailable(boolean available) {
    this.mAvailable = available;
  }

  public int getPaymentStatus() {
    return mPaymentStatus;
  }

  public void setPaymentStatus(int paymentStatus) {
    this.mPaymentStatus = paymentStatus;
  }

  public boolean isShowTopUpButton() {
    return mShowTopUpButton;
  }

  public void setShowTopUpButton(boolean showTopUpButton) {
    this.mShowTopUpButton = showTopUpButton;
  }

  public int getSuccessLoad() {
    return mSuccessLoad;
  }

  public void setSuccessLoad(int successLoad) {
    this.mSuccessLoad = successLoad;
  }
}
