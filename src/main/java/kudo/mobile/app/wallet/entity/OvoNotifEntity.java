/*
 * Holds notification data from JSON: a balance limit, a message string and an int, with plain
 * getters and setters. Missing keys leave 0.0, null and 0.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class OvoNotifEntity {

  @SerializedName(value = "limit_balance") double mLimitBalance;
  @SerializedName(value = "notifications") String mNotificationMessage;
  /**
   * The int behind getWalletType comes from the "kyc_level_id" key, not a key with a matching
   * name.
   */
  @SerializedName(value = "kyc_level_id") int mWalletType;

  public int getWalletType() {
    return mWalletType;
  }

  public void setWalletType(int walletType) {
    this.mWalletType = walletType;
  }

  public double getLimitBalance() {
    return mLimitBalance;
  }

  public void setLimitBalance(double limitBalance) {
    this.mLimitBalance = limitBalance;
  }

  public String getNotificationMessage() {
    return mNotificationMessage;
  }

  public void setNotificationMessage(String notificationMessage) {
    this.mNotificationMessage = notificationMessage;
  }
}
