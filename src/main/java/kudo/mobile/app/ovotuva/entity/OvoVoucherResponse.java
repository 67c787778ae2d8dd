/*
 * Top-level Gson model of the voucher fetch: the "items" array read as OvoVoucherItem objects, or
 * null if the key is missing.
 */
package kudo.mobile.app.ovotuva.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OvoVoucherResponse {

  @SerializedName("items")
  private List<OvoVoucherItem> mOvoVoucherItems;

  public void setItems(List<OvoVoucherItem> ovoVoucherItems) {
    this.mOvoVoucherItems = ovoVoucherItems;
  }

  public List<OvoVoucherItem> getItems() {
    return mOvoVoucherItems;
  }
}
