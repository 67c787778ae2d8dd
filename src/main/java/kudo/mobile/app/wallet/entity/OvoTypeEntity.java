/*
 * Plain Gson model with no Parcel support. The JSON key kyc_level_id is read into mWalletType,
 * limit_balance into a double and notifications into a single string.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class OvoTypeEntity {

  /**
   * Primitive fields keep 0 when their JSON key is missing, so a zero here cannot be told apart
   * from an absent value.
   */
  @SerializedName(value = "kyc_level_id")
  int mWalletType;

  @SerializedName(value = "limit_balance")
  double mLimitBalance;

  @SerializedName(value = "notifications")
  String mNotificationMessage;

  public int getWalletType() {
    return mWalletType;
  }

  public void setWalletType(int walletType) {
    mWalletType = walletType;
  }

  public double getLimitBalance() {
    return mLimitBalance;
  }

  public void setLimitBalance(double limitBalance) {
    mLimitBalance = limitBalance;
  }

  public String getNotificationMessage() {
    return mNotificationMessage;
  }

  public void setNotificationMessage(String notificationMessage) {
    mNotificationMessage = notificationMessage;
  }
}
