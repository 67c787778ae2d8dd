/*
 * Holds a top-up description from JSON: the title and, under the description key, a list of
 * TopUpSubDescription entries, marked @Parcel for TopUpDescription$$Parcelable.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel public class TopUpDescription {
  @SerializedName("title") String mTitle;
  @SerializedName("description") List<TopUpSubDescription> mTopUpSubDescriptionList;

  /**
   * Returns the held list itself, so changes made by the caller show up in this object.
   */
  public List<TopUpSubDescription> getTopUpSubDescriptionList() {
    return mTopUpSubDescriptionList;
  }

  public void setTopUpSubDescriptionList(List<TopUpSubDescription> topUpSubDescriptionList) {
    mTopUpSubDescriptionList = topUpSubDescriptionList;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }
}
