/*
 * Invoice data holder that adds a list of icon strings, filled by Gson from the "icons" key and
 * parcelled along with the inherited title and description.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TopUpNearbyStore extends TopUpInvoice {

  @SerializedName("icons")
  List<String> mIconList;

  public List<String> getIconList() {
    return mIconList;
  }

  public void setIconList(List<String> iconList) {
    this.mIconList = iconList;
  }
}
