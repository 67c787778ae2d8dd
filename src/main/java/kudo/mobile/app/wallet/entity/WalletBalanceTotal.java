/*
 * Extends Balance with a list of SubBalance parsed from the JSON "wallets" key.
 * WalletBalanceTotal$$Parcelable writes and reads mSubBalances directly, so the field must stay
 * package-private.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel public class WalletBalanceTotal extends Balance {

  @SerializedName(value = "wallets")
  List<SubBalance> mSubBalances;

  public List<SubBalance> getSubBalances() {
    return mSubBalances;
  }

  public void setSubBalances(List<SubBalance> subBalances) {
    this.mSubBalances = subBalances;
  }
}
