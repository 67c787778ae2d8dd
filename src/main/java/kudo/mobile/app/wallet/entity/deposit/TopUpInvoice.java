/*
 * Plain data holder for an invoice's title and description, filled by Gson from the "title" and
 * "description" keys and made parcelable by Parceler through its wrapper class.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TopUpInvoice {

  @SerializedName("description")
  String mTopUpDescription;

  @SerializedName("title")
  String mTitle;

  public String getTopUpDescription() {
    return mTopUpDescription;
  }

  public void setTopUpDescription(String topUpDescription) {
    mTopUpDescription = topUpDescription;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }
}
