/*
 * Wraps a response whose "data" array Gson maps to fund history rows; with no setter, only
 * reflection fills the list.
 */
package kudo.mobile.app.wallet.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FundHistoryResponseEntity {

  @SerializedName(value = "data") List<FundHistoryEntity> mFundHistoryEntities;

  public List<FundHistoryEntity> getFundHistoryEntities() {
    return mFundHistoryEntities;
  }
}
