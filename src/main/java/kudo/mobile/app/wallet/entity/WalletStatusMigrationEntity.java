/*
 * Carries one server flag, read from "show_spp_card", which callers check through isShowSppCard.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class WalletStatusMigrationEntity {

  @SerializedName(value = "show_spp_card") private boolean mShowSppCard;

  public boolean isShowSppCard() {
    return this.mShowSppCard;
  }

  public void setShowSppCard(boolean showSppCard) {
    this.mShowSppCard = showSppCard;
  }
}
