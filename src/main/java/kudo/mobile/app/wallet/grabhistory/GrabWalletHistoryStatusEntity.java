/*
 * Carries the display status of a wallet transaction parsed from JSON: an id, a name and two
 * colour strings. Gson fills the fields by their @SerializedName keys, and Parceler's wrapper
 * reads and writes them directly, which is why they stay package-private.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
@Keep
public class GrabWalletHistoryStatusEntity {

  @SerializedName("name")
  String mStatusName;
  @SerializedName("background_color")
  String mBackgroundColor;
  /**
   * The JSON key "color" fills the text colour, while "background_color" fills the background
   * colour.
   */
  @SerializedName("color")
  String mTextColour;
  @SerializedName("id")
  int mStatusId;

  public String getStatusName() {
    return mStatusName;
  }

  public void setStatusName(String statusName) {
    mStatusName = statusName;
  }

  public String getBackgroundColor() {
    return mBackgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    mBackgroundColor = backgroundColor;
  }

  public String getTextColour() {
    return mTextColour;
  }

  public void setTextColour(String textColour) {
    mTextColour = textColour;
  }

  public int getStatusId() {
    return mStatusId;
  }

  public void setStatusId(int statusId) {
    mStatusId = statusId;
  }
}
