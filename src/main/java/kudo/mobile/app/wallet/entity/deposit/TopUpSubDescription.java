/*
 * Recursive data holder in which each node has text and an optional list of child nodes. Gson
 * fills these from the "text" and "description" keys, so a nested description arrives as a tree
 * that Parceler can carry.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TopUpSubDescription {

  @SerializedName("text")
  String mText;

  @SerializedName("description")
  List<TopUpSubDescription> mTopUpSubDescriptionList;

  public String getText() {
    return mText;
  }

  public void setText(String text) {
    mText = text;
  }

  public List<TopUpSubDescription> getTopUpSubDescriptionList() {
    return mTopUpSubDescriptionList;
  }

  public void setTopUpSubDescriptionList(
      List<TopUpSubDescription> topUpSubDescriptionList) {
    mTopUpSubDescriptionList = topUpSubDescriptionList;
  }
}
