/*
 * Groups earnings wallets under one total, both bound from JSON by Gson.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletEarningBalanceGroup {
  @SerializedName(value = "total_balance") double mTotalBalance;
  /**
   * Bound to the "earnings" key; nothing here initialises it, so it stays null when that key is
   * absent.
   */
  @SerializedName(value = "earnings") List<WalletBalance> mWallets;

  public double getTotalBalance() {
    return mTotalBalance;
  }

  public void setTotalBalance(double totalBalance) {
    mTotalBalance = totalBalance;
  }

  public List<WalletBalance> getWallets() {
    return mWallets;
  }

  public void setWallets(List<WalletBalance> wallets) {
    mWallets = wallets;
  }
}
