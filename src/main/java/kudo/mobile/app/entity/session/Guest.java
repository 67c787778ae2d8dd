/*
 * Holds the token Gson reads from the JSON key "token" for a guest session. The object has no
 * setter, so only deserialisation fills it.
 */
package kudo.mobile.app.entity.session;

import com.google.gson.annotations.SerializedName;

public class Guest {

  //@formatter:off
  @SerializedName("token") private String mToken;
  //@formatter:on

  public String getToken() {
    return mToken;
  }
}
