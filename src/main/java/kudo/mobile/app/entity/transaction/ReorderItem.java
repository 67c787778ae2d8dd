/*
 * Request data naming the order items to reorder by string id, plus a reference string, serialized
 * by Gson.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReorderItem {

  @SerializedName(value = "order_item_ids") List<String> mOrderItemIds;

  @SerializedName(value = "reference") String mReference;

  public void setOrderItemIds(List<String> orderItemIds) {
    mOrderItemIds = orderItemIds;
  }

  public void setReference(String reference) {
    mReference = reference;
  }

  public List<String> getOrderItemIds() {
    return mOrderItemIds;
  }

  public String getReference() {
    return mReference;
  }

  /**
   * Creates the list on the first add, so ids can be appended without calling setOrderItemIds
   * first; duplicate ids are kept.
   */
  public void addOrderItemId(String orderItemId) {
    if (mOrderItemIds == null) mOrderItemIds = new ArrayList<>();
    mOrderItemIds.add(orderItemId);
  }
}
