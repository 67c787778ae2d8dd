/*
 * Holds one text entry and a list of nested entries of the same type, forming a tree that Gson
 * fills from the text and description keys. The list stays null when the description key is
 * absent.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OvoTopUpSubDescription {

  @SerializedName(value = "text") String mText;

  @SerializedName(value = "description") List<OvoTopUpSubDescription> mTopUpSubDescriptionList;

  public String getText() {
    return mText;
  }

  public void setText(String text) {
    mText = text;
  }

  public List<OvoTopUpSubDescription> getTopUpSubDescriptionList() {
    return mTopUpSubDescriptionList;
  }

  public void setTopUpSubDescriptionList(List<OvoTopUpSubDescription> mTopUpSubDescriptionList) {
    this.mTopUpSubDescriptionList = mTopUpSubDescriptionList;
  }
}
