/*
 * Gson-decoded reply to a registration, carrying an activation code and an integer status whose
 * values this class does not interpret.
 */
package kudo.mobile.app.entity.registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationResult {

  @SerializedName("activation_code") private String mActivationCode;
  /**
   * A missing status key leaves 0.
   */
  @SerializedName("status") private int mStatus;

  public String getActivationCode() {
    return mActivationCode;
  }

  public void setActivationCode(String activationCode) {
    this.mActivationCode = activationCode;
  }

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    this.mStatus = status;
  }
}
