/*
 * Gson maps the JSON "status" string and the "can_upgrade" boolean onto two private fields, which
 * callers read and overwrite through plain getters and setters.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class OvoUpgradeStatusEntity {

  @SerializedName(value = "status")
  private String mUpgradeStatus;

  /**
   * Gson leaves this false when "can_upgrade" is absent.
   */
  @SerializedName(value = "can_upgrade")
  private boolean mUpgradable;

  public String getUpgradeStatus() {
    return mUpgradeStatus;
  }

  public void setUpgradeStatus(String upgradeStatus) {
    this.mUpgradeStatus = upgradeStatus;
  }

  public boolean isUpgradable() {
    return mUpgradable;
  }

  public void setUpgradable(boolean upgradable) {
    this.mUpgradable = upgradable;
  }
}
