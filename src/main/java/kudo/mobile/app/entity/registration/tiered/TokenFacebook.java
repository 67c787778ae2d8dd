/*
 * Wraps one token string for Gson under the JSON key "token_fb"; the no-argument constructor
 * leaves it null until it is set.
 */
package kudo.mobile.app.entity.registration.tiered;

import com.google.gson.annotations.SerializedName;

public class TokenFacebook {

  @SerializedName(value = "token_fb") private String mTokenFb;

  public TokenFacebook (String tokenFb) {
    mTokenFb = tokenFb;
  }

  public TokenFacebook () {

  }

  public String getTokenFb() {
    return mTokenFb;
  }

  public void setTokenFb(String tokenFb) {
    mTokenFb = tokenFb;
  }
}
