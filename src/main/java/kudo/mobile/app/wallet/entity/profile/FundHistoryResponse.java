/*
 * Holds the "data" array of a JSON reply as FundHistoryEntry objects, and stays null if the key is
 * absent.
 */
package kudo.mobile.app.wallet.entity.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundHistoryResponse {

  @SerializedName(value = "data")
  private List<FundHistoryEntry> mFundHistories;

  public List<FundHistoryEntry> getFundHistories() {
    return mFundHistories;
  }
}
