/*
 * Holds a title and a url read by Gson from the JSON keys title and url; its Parceler wrapper sets
 * the two fields directly.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TopUpHowTo {

  @SerializedName("title") String mTitle;
  @SerializedName("url") String mUrl;

  public void setTitle(String pTitle) {
    mTitle = pTitle;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setUrl(String pUrl) {
    mUrl = pUrl;
  }

  public String getUrl() {
    return mUrl;
  }
}
