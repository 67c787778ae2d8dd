/*
 * Gson maps a "total_balance" number and a "wallets" array of WalletBalance objects. The total is
 * stored as sent and is never recomputed from the list here.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletBalanceGroup {

  public static final int SUCCESS_LOAD_DATA = 1;

  @SerializedName(value = "total_balance")
  double mTotalBalance;
  @SerializedName(value = "wallets")
  List<WalletBalance> mWallets;

  public double getTotalBalance() {
    return mTotalBalance;
  }

  public void setTotalBalance(double totalBalance) {
    this.mTotalBalance = totalBalance;
  }

  public List<WalletBalance> getWallets() {
    return mWallets;
  }

  public void setWallets(List<WalletBalance> wallets) {
    this.mWallets = wallets;
  }
}
