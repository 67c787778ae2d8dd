/*
 * Gson model of a shortened link; only the long URL has an explicit JSON key, so the id binds by
 * its field name.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

public class ShortUrl {
  private String mId;

  @SerializedName(value = "longUrl")
  private String mLongUrl;


  public String getId() {
    return mId;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public String getLongUrl() {
    return mLongUrl;
  }

  public void setLongUrl(String longUrl) {
    this.mLongUrl = longUrl;
  }
}
