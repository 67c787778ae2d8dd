/*
 * Gives read-only access to refund data parsed by Gson: the affected order items plus three
 * separate totals for the refundable amount, refundable shipping and vouchers. Nothing here sums
 * or combines the totals, and the item list is null if the order_items key is missing.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundDetail {

  @SerializedName(value = "order_items") private List<OrderItem> mOrderItemList;
  @SerializedName(value = "total_refundable") private double mTotalRefundable;
  @SerializedName(value = "total_refundable_shipping") private double mTotalRefundableShipping;
  @SerializedName(value = "total_voucher") private double mTotalVoucher;

  public List<OrderItem> getOrderItemList() {
    return mOrderItemList;
  }

  public double getTotalRefundable() {
    return mTotalRefundable;
  }

  public double getTotalRefundableShipping() {
    return mTotalRefundableShipping;
  }

  public double getTotalVoucher() {
    return mTotalVoucher;
  }
}
