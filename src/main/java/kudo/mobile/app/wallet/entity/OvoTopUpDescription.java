/*
 * Holds a title and a list of OvoTopUpSubDescription items, which Gson fills from the description
 * and title keys. The fields are package-private so the Parcelable wrapper can reach them
 * directly.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OvoTopUpDescription {

  @SerializedName(value = "description")
  List<OvoTopUpSubDescription> mTopUpSubDescriptionList;

  @SerializedName(value = "title")
  String mTitle;

  /**
   * Returns the stored list reference itself, so changes made through it change this object.
   */
  public List<OvoTopUpSubDescription> getTopUpSubDescriptionList() {
    return mTopUpSubDescriptionList;
  }

  public void setTopUpSubDescriptionList(
      List<OvoTopUpSubDescription> topUpSubDescriptionList) {
    mTopUpSubDescriptionList = topUpSubDescriptionList;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }
}
