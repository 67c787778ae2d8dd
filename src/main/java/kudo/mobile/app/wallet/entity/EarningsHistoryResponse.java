/*
 * Holds the earnings history list that Gson reads from the "data" key; the private field is
 * reached only through its getter and setter, which do not copy the list.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningsHistoryResponse {

  @SerializedName(value = "data") private List<EarningsHistoryEntryEntity> mHistoryEntryEntities;

  public List<EarningsHistoryEntryEntity> getHistoryEntryEntities() {
    return mHistoryEntryEntities;
  }

  public void setHistoryEntryEntities(List<EarningsHistoryEntryEntity> historyEntryEntities) {
    this.mHistoryEntryEntities = historyEntryEntities;
  }
}
