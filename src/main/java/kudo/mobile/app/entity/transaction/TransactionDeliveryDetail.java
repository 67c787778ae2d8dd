/*
 * Holds delivery tracking data for one order as Gson maps it: the order id, shipping code,
 * shipping service, courier name and phone, and a list of ShippingHistory entries. The fields are
 * package-private, with plain getters and setters. Nothing here sorts or filters the history list,
 * and it stays null when the JSON key is missing.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.entity.shipping.ShippingHistory;

public class TransactionDeliveryDetail {

  @SerializedName(value = "order_id") int mOrderId;

  /**
   * Uses the same JSON key, shipping_code, as the shipping code field of
   * PlaceOrderShippingDetails.
   */
  @SerializedName(value = "shipping_code") String mShippingCode;

  @SerializedName(value = "shipping_history") List<ShippingHistory> mShippingHistoryList;

  @SerializedName(value = "shipping_service") String mShippingService;

  @SerializedName(value = "shipping_courier_name") String mShippingCourierName;

  /**
   * The phone number is kept as a String, so leading zeros or a plus sign survive parsing.
   */
  @SerializedName(value = "shipping_courier_phonenumber") String mShippingCourierPhoneNumber;

  public int getOrderId() {
    return mOrderId;
  }

  public void setOrderId(int orderId) {
    mOrderId = orderId;
  }

  public String getShippingCode() {
    return mShippingCode;
  }

  public void setShippingCode(String shippingCode) {
    mShippingCode = shippingCode;
  }

  public List<ShippingHistory> getShippingHistoryList() {
    return mShippingHistoryList;
  }

  public void setShippingHistoryList(List<ShippingHistory> shippingHistoryList) {
    mShippingHistoryList = shippingHistoryList;
  }

  public String getShippingService() {
    return mShippingService;
  }

  public void setShippingService(String shippingService) {
    mShippingService = shippingService;
  }

  public String getShippingCourierName() {
    return mShippingCourierName;
  }

  public void setShippingCourierName(String shippingCourierName) {
    mShippingCourierName = shippingCourierName;
  }

  public String getShippingCourierPhoneNumber() {
    return mShippingCourierPhoneNumber;
  }

  public void setShippingCourierPhoneNumber(String shippingCourierPhoneNumber) {
    mShippingCourierPhoneNumber = shippingCourierPhoneNumber;
  }
}
