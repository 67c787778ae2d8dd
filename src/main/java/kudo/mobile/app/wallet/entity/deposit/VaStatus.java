/*
 * Reply from JSON holding the boolean "va_status", exposed through isEnabled, and an
 * "error_message" string; both stay at false and null when absent.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

public class VaStatus {

  @SerializedName(value = "va_status")
  private boolean mEnabled;

  @SerializedName(value = "error_message")
  private String mErrorMessage;

  public String getErrorMessage() {
    return mErrorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    mErrorMessage = errorMessage;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }
}
