/*
 * Holds one item's cost line read by Gson: an item id, a price and a vendor price. It has only
 * getters, so its values come from the parsed JSON.
 */
package kudo.mobile.app.entity.shipping;

import com.google.gson.annotations.SerializedName;

public class ShippingCostDetail {

  @SerializedName(value = "itemid") private String mItemId;
  @SerializedName(value = "price") private float mPrice;
  @SerializedName(value = "price_vendor") private float mPriceVendor;

  public String getItemId() {
    return mItemId;
  }

  public float getPrice() {
    return mPrice;
  }

  public float getPriceVendor() {
    return mPriceVendor;
  }
}
