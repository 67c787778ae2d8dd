/*
 * A Balance subtype that adds the sub-balance list Gson fills from the "earnings" key; the getter
 * and setter share that list without copying.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class EarningBalanceTotal extends Balance {

  @SerializedName(value = "earnings") List<SubBalance> mSubBalances;

  public List<SubBalance> getSubBalances() {
    return mSubBalances;
  }

  public void setSubBalances(List<SubBalance> subBalances) {
    this.mSubBalances = subBalances;
  }
}
