/*
 * Holds a token string and a URL, which Gson fills from the JSON keys "token" and "url", with a
 * plain getter and setter for each.
 */
package kudo.mobile.app.train.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TrainToken {

  @SerializedName("token")
  private String mToken;

  @SerializedName("url")
  private String mUrl;

  public String getToken() {
    return mToken;
  }

  public void setToken(String token) {
    mToken = token;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String url) {
    mUrl = url;
  }
}
