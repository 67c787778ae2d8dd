/*
 * Carries the id, message and status strings that Gson reads from the "id", "message" and "status"
 * keys. Unlike the step classes, its id is a String, the class has no @Parcel annotation, and each
 * field stays null when its key is absent.
 */
package kudo.mobile.app.entity.verification;

import com.google.gson.annotations.SerializedName;

public class VerificationConfirmation {

  @SerializedName("id") String mId;
  @SerializedName("message") String mMessage;
  @SerializedName("status") String mStatus;

  public String getId() {
    return mId;
  }

  public String getMessage() {
    return mMessage;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setId(String id) {
    mId = id;
  }

  public void setMessage(String message) {
    mMessage = message;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
