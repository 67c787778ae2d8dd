/*
 * Bundles one promotion's detail with the shop items listed under it, as a single Gson-decoded
 * response.
 */
package kudo.mobile.app.entity.promo;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.entity.onlineshop.OnlineShopItem;

public class PromoDetailItem {

  @SerializedName("promo_details") private PromoDetail mPromoDetails;
  /**
   * Stored and returned as the same array reference; null, not empty, when promo_items is absent.
   */
  @SerializedName("promo_items") private OnlineShopItem[] mPromoItems;

  public PromoDetail getPromoDetails() {
    return mPromoDetails;
  }

  public void setPromoDetails(PromoDetail promoDetails) {
    this.mPromoDetails = promoDetails;
  }

  public OnlineShopItem[] getPromoItems() {
    return mPromoItems;
  }

  public void setPromoItems(OnlineShopItem[] promoItems) {
    this.mPromoItems = promoItems;
  }
}
