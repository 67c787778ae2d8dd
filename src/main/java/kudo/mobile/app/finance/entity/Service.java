package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One finance partner in the service catalog: its icon, its name and the address it opens.
 */
public class Service {

  @SerializedName("image") String mImage;
  @SerializedName("title") String mTitle;
  @SerializedName("url") String mUrl;

  public String getImage() {
    return mImage;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getUrl() {
    return mUrl;
  }
}
