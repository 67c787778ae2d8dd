/*
 * Gson maps a verification response with a "pin_status" boolean, a "pin_url" string and an
 * "ovo_pin_status" int. Only the last field is package-private.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponseEntity {

  @SerializedName(value = "pin_status")
  private boolean mPinStatus;

  @SerializedName(value = "pin_url")
  private String mPinUrl;

  /**
   * Because this is an int, values other than 0 and 1 are kept exactly as sent.
   */
  @SerializedName(value = "ovo_pin_status")
  int mOvoPin;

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

  public int getOvoPin() {
    return mOvoPin;
  }

  public void setOvoPin(int ovoPin) {
    this.mOvoPin = ovoPin;
  }
}
