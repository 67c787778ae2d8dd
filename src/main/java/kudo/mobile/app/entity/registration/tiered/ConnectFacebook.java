/*
 * Holds Gson's result for linking a Facebook account: the account id and whether it is connected,
 * read from snake_case JSON keys.
 */
package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

public class ConnectFacebook {

  @SerializedName("facebook_id") private String mFacebookId;
  /**
   * A primitive boolean, so it stays false when the "is_connected" key is absent.
   */
  @SerializedName("is_connected") private boolean mIsConnected;

  public String getFacebookId() {
    return mFacebookId;
  }

  public boolean isConnected() {
    return mIsConnected;
  }

  public void setFacebookId(String mFacebookId) {
    this.mFacebookId = mFacebookId;
  }

  public void setConnected(boolean mIsConnected) {
    this.mIsConnected = mIsConnected;
  }
}
