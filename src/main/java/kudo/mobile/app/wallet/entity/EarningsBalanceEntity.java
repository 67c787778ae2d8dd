/*
 * Holds an earnings balance summary from JSON: the balance, whether cashout is active, the minimum
 * deposit for cashout and the show_spp_card flag. Unlike the parceled entities here it has no
 * @Parcel, so only Gson fills it and callers read it through getters; missing keys leave 0.0 or
 * false.
 */
package kudo.mobile.app.wallet.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EarningsBalanceEntity {

  @SerializedName(value = "earning_balance") double mEarningBalance;
  @SerializedName(value = "active_cashout") boolean mActiveCashout;
  @SerializedName(value = "min_cashout_deposit") double mMinimumCashoutDeposit;
  @SerializedName(value = "show_spp_card") boolean mShowSppCard;

  public double getEarningBalance() {
    return mEarningBalance;
  }

  public void setEarningBalance(double earningBalance) {
    this.mEarningBalance = earningBalance;
  }

  public boolean isActiveCashout() {
    return mActiveCashout;
  }

  public void setActiveCashout(boolean activeCashout) {
    this.mActiveCashout = activeCashout;
  }

  public double getMinimumCashoutDeposit() {
    return mMinimumCashoutDeposit;
  }

  public void setMinimumCashoutDeposit(double minimumCashoutDeposit) {
    this.mMinimumCashoutDeposit = minimumCashoutDeposit;
  }

  public boolean isShowSppCard() {
    return mShowSppCard;
  }

  public void setShowSppCard(boolean showSppCard) {
    this.mShowSppCard = showSppCard;
  }
}
