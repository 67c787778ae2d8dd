package kudo.mobile.sdk.phantom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A store agent's status record mapped by Gson, with email, id and status all held as strings.
 */
public class StoreAgentStatus {

  @SerializedName("email")
  private String mEmail;
  /**
   * The id is a String here, unlike the long store ids in the registration steps.
   */
  @SerializedName("id")
  private String mId;
  @SerializedName("status")
  private String mStatus;

  /** Setter and Getter **/
  public String getEmail() {
    return mEmail;
  }

  public String getId() {
    return mId;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public void setId(String id) {
    mId = id;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
