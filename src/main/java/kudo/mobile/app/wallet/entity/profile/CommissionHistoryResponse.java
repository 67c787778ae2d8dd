/*
 * Wraps a JSON reply whose "data" array Gson turns into CommissionHistoryEntry objects and whose
 * "subtotal" becomes a double. If "data" is missing the list stays null, and a missing "subtotal"
 * leaves 0.0.
 */
package kudo.mobile.app.wallet.entity.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommissionHistoryResponse {

  @SerializedName(value = "data")
  private List<CommissionHistoryEntry> mCommissionHistoryEntryList;

  @SerializedName(value = "subtotal")
  private double mSubtotal;

  public List<CommissionHistoryEntry> getCommissionHistoryEntryList() {
    return mCommissionHistoryEntryList;
  }

  public void setCommissionHistoryEntryList(
      List<CommissionHistoryEntry> commissionHistoryEntryList) {
    mCommissionHistoryEntryList = commissionHistoryEntryList;
  }

  public double getSubtotal() {
    return mSubtotal;
  }

  public void setSubtotal(double subtotal) {
    mSubtotal = subtotal;
  }
}
