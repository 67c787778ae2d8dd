/*
 * Holds one earnings balance reply bound from JSON by Gson: the balance, whether cash-out is
 * active, and the minimum cash-out amount. The values are plain doubles and a boolean with
 * setters, so nothing here checks that the balance reaches the minimum.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class WalletEarningBalanceEntity {
  @SerializedName(value = "earning_balance") double mEarningBalance;
  @SerializedName(value = "active_cashout") boolean mActiveCashout;
  @SerializedName(value = "min_cashout_deposit") double mMinimumCashoutDeposit;

  public double getEarningBalance() {
    return mEarningBalance;
  }

  public void setEarningBalance(double earningBalance) {
    mEarningBalance = earningBalance;
  }

  public boolean isActiveCashout() {
    return mActiveCashout;
  }

  public void setActiveCashout(boolean activeCashout) {
    mActiveCashout = activeCashout;
  }

  public double getMinimumCashoutDeposit() {
    return mMinimumCashoutDeposit;
  }

  public void setMinimumCashoutDeposit(double minimumCashoutDeposit) {
    mMinimumCashoutDeposit = minimumCashoutDeposit;
  }
}
