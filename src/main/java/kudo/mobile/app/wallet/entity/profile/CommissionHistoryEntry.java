/*
 * Fund history entry with two more values, a "komisi" double and a "status" string. Gson fills
 * them and the inherited fields from one JSON object.
 */
package kudo.mobile.app.wallet.entity.profile;

import com.google.gson.annotations.SerializedName;

public class CommissionHistoryEntry extends FundHistoryEntry {

  @SerializedName(value = "komisi")
  private double mCommission;

  @SerializedName(value = "status")
  private String mStatus;

  public double getCommission() {
    return mCommission;
  }

  public void setCommission(double commission) {
    mCommission = commission;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
