/*
 * Gson reads two decimal amounts, "denari_amount" and "ovo_amount", into doubles exposed through
 * getters and setters. A missing key leaves its amount at 0.0.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class SppMigrationEntity {

  @SerializedName(value = "denari_amount")
  private double mDenariAmount;
  @SerializedName(value = "ovo_amount")
  private double mOvoAmount;

  public double getDenariAmount() {
    return mDenariAmount;
  }

  public void setDenariAmount(double denariAmount) {
    this.mDenariAmount = denariAmount;
  }

  public double getOvoAmount() {
    return mOvoAmount;
  }

  public void setOvoAmount(double ovoAmount) {
    this.mOvoAmount = ovoAmount;
  }
}
