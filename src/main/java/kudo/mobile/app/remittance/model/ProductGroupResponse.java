/*
 * Gson model of a product group: screen texts and transfer limits in TypeDetail, plus the list of
 * ProductItem entries.
 */
package kudo.mobile.app.remittance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProductGroupResponse {

  public final TypeDetail getTypeDetail() {
    return typeDetail;
  }

  public final List<ProductItem> getItems() {
    return items;
  }

  @SerializedName("type_detail")
  private TypeDetail typeDetail;

  /**
   * Stays null, not empty, when the response has no items key, so callers need a null check before
   * iterating.
   */
  @SerializedName("items")
  private List<ProductItem> items = null;
}
