/*
 * Gson maps the JSON keys title and url onto these package-private fields, and the @Parcel
 * annotation lets Parceler's wrapper read and write them directly.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OvoTopUpHowTo {

  @SerializedName(value = "title")
  String mTitle;
  @SerializedName(value = "url")
  String mUrl;

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  public String getUrl() {
    return mUrl;
  }
}
