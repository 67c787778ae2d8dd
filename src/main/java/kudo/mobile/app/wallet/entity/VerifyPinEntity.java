/*
 * Gson maps a "pin_status" boolean and a "pin_url" string onto private fields.
 * VerifyOtpResponseEntity uses the same two keys and adds "ovo_pin_status".
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class VerifyPinEntity {

  @SerializedName(value = "pin_status")
  private boolean mPinStatus;

  @SerializedName(value = "pin_url")
  private String mPinUrl;

  public boolean isPinStatus() {
    return mPinStatus;
  }

  public void setPinStatus(boolean pinStatus) {
    this.mPinStatus = pinStatus;
  }

  public String getPinUrl() {
    return mPinUrl;
  }

  public void setPinUrl(String pinUrl) {
    this.mPinUrl = pinUrl;
  }
}
