/*
 * Pairs a Bank with a BaseTopUpDetail; the Bank-only constructor leaves the detail null until
 * setTopUpDetail, and the empty constructor is the one TopUpDetailGroup$$Parcelable.read uses.
 */
package kudo.mobile.app.wallet.entity.deposit;

import org.parceler.Parcel;

@Parcel public class TopUpDetailGroup {

  Bank mBank;
  BaseTopUpDetail mTopUpDetail;

  public TopUpDetailGroup() {
  }

  public TopUpDetailGroup(Bank bank) {
    mBank = bank;
  }

  public Bank getBank() {
    return mBank;
  }

  public void setBank(Bank bank) {
    mBank = bank;
  }

  public BaseTopUpDetail getTopUpDetail() {
    return mTopUpDetail;
  }

  public void setTopUpDetail(BaseTopUpDetail topUpDetail) {
    mTopUpDetail = topUpDetail;
  }
}
