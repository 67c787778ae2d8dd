/*
 * Holds the total order count that Gson fills from total_orders.
 */
package kudo.mobile.app.mainmenu.menu;

import com.google.gson.annotations.SerializedName;

public final class OrderSummary {

  @SerializedName("total_orders")
  int totalOrders;

  public final int getTotalOrders() {
    return totalOrders;
  }
}
