/*
 * Holds one page of an order listing as Gson reads it from JSON keys such as current_page and
 * orders; the getters return the paging counters and the page's Order list as read, with nothing
 * derived.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageOrder {

  @SerializedName(value = "current_page") private int mCurrentPage;
  @SerializedName(value = "from") private int mFrom;
  @SerializedName(value = "last_page") private int mLastPage;
  @SerializedName(value = "per_page") private int mPerPage;
  @SerializedName(value = "to") private int mTo;
  @SerializedName(value = "total") private int mTotal;
  @SerializedName(value = "orders") private List<Order> mOrders;

  /**
   * Returns only the current page number, whatever the other counters hold; for example,
   * current_page 3 gives "3".
   */
  @Override public String toString() {
    return Integer.toString(mCurrentPage);
  }

  /**
   * Returns the list parsed from the JSON key orders, or null when that key is absent.
   */
  public List<Order> getData() {
    return mOrders;
  }

  public int getCurrentPage() {
    return mCurrentPage;
  }

  public int getFrom() {
    return mFrom;
  }

  public int getLastPage() {
    return mLastPage;
  }

  public int getPerPage() {
    return mPerPage;
  }

  public int getTo() {
    return mTo;
  }

  public int getTotal() {
    return mTotal;
  }
}
