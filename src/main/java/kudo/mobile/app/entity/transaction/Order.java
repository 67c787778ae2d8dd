/*
 * Holds one transaction order as Gson maps it from JSON (the SerializedName keys), made Parcelable
 * through Parceler, and derives display text and money totals from its items. The preview image
 * and name come from the first order item, and the refund check reads only the first item's
 * status. getTotalPaidDetail and getTotalCommissions both reset and rebuild mTotalCommissions in
 * place, so that field holds the result of whichever ran last. mExpanded is UI state stored on the
 * order and is parcelled along with the data.
 */
package kudo.mobile.app.entity.transaction;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.entity.shipping.ShippingDetails;
import kudo.mobile.app.entity.ticket.detail.DetailTicket;

import org.parceler.Parcel;

@Parcel
public class Order {

  /**
   * Equal to the -1 that getTotalPaidDetail returns when the order has no items.
   */
  public static final int ORDER_LIST_ERROR = -1;

  public static final int DIRECT_PAYMENT_TYPE = 2;
  public static final int SPP_PAYMENT_TYPE = 1;
  public static final int OVO_PAYMENT_TYPE = 6;

  public static final int ORDER_PAYMENT_TYPE_PHOENIX = 5;
  public static final int ORDER_PAYMENT_TYPE_MOBILE_AIRTIME = 3;
  public static final int ORDER_PAYMENT_TYPE_ELECTRICITY_AIRTIME = 4;
  public static final int TERRACOTA_VENDOR_ID = 83;

  @SerializedName(value = "queue_no") String mQueueNo;
  @SerializedName(value = "order_split_id") String mOrderSplitId;
  @SerializedName(value = "shipping_charges") double mShippingCharges;
  @SerializedName(value = "shipping_details") ShippingDetails mShippingDetails;

  /**
   * Holds the result of the last commission calculation; getTotalPaidDetail and
   * getTotalCommissions each set it to 0 before summing.
   */
  double mTotalCommissions;

  @SerializedName(value = "total_paid") double mTotalPaid;
  @SerializedName(value = "kudo_fee") double mKudoFee;
  @SerializedName(value = "order_items") List<OrderItem> mOrderItems;

  @SerializedName(value = "detail_ticket") List<DetailTicket> mDetailTicket;

  @SerializedName(value = "status_trx") int mStatusTrx;
  @SerializedName(value = "v_image") String mImage;
  @SerializedName(value = "order_payment_type") int mOrderPaymentType;
  @SerializedName(value = "ecommerce_order_status") int mEcommerceOrderStatus;
  @SerializedName(value = "ecommerce_order_message") String mEcommerceOrderMessage;

  @SerializedName(value = "reference") String mReference;
  @SerializedName(value = "detail_type") OrderProductType mOrderProductType;

  @SerializedName(value = "vendor_id") int mVendorId;
  @SerializedName(value = "order_id") int mOrderId;
  @SerializedName(value = "id") String mId;
  @SerializedName(value = "kudobox_id") int mKudoboxId;
  @SerializedName(value = "voucher") Voucher mVoucher;
  @SerializedName(value = "vhide") boolean mHide;
  @SerializedName(value = "last_status") int mLastStatus;

  @SerializedName(value = "created_at") Date mCreatedAt;

  /**
   * Gson accepts either JSON key here; if both are present, it keeps the last one it reads.
   */
  @SerializedName(value = "user_basic", alternate = "customer") Customer mCustomer;

  @SerializedName(value = "payment_time_limit") Date mPaymentTimeLimit;
  @SerializedName(value = "expiry_date") Date mExpiryDate;

  @SerializedName(value = "vendor_type_id") int mVendorTypeId;
  int mLastPaymentMethodId;

  boolean mExpanded;

  @Override
  public String toString() {
    // Shows the queue number, which may be null.
    return mQueueNo;
  }

  public Date getCreatedAt() {
    return mCreatedAt;
  }

  public Customer getCustomer() {
    return mCustomer;
  }

  /**
   * Chooses a label: the customer's name when it is non-empty; otherwise the email, except that an
   * empty email, or one fixed shop email while a phone number exists, falls back to the phone
   * number. With no customer it returns an empty string. For example, empty name, empty email and
   * phone 0812 give 0812; empty name, the fixed shop email and an empty phone keep the email.
   */
  public String getCustomerInfo() {
    String customerInfo = "";

    Customer customer = getCustomer();
    if (customer != null) {
      customerInfo = customer.getEmail();
      String phoneNumber = customer.getHp();
      if (!TextUtils.isEmpty(customer.getName())) {
        customerInfo = customer.getName();
      } else if (TextUtils.isEmpty(customerInfo) || (customerInfo.equalsIgnoreCase("sales@shop.example")
          && !TextUtils.isEmpty(phoneNumber))) {
        customerInfo = phoneNumber;
      }
    }

    return customerInfo;
  }

  public List<DetailTicket> getDetailTicket() {
    return mDetailTicket;
  }

  public Date getExpiryDate() {
    return mExpiryDate;
  }

  public double getKudoFee() {
    return mKudoFee;
  }

  public int getKudoboxId() {
    return mKudoboxId;
  }

  @Deprecated
  public int getLastStatus() {
    return mLastStatus;
  }

  public List<OrderItem> getOrderItems() {
    return mOrderItems;
  }

  /**
   * The first item's image stands for the whole order; returns null when there are no items.
   */
  public String getOrderPreviewImageUrl() {
    if (mOrderItems != null && mOrderItems.size() > 0) {
      return mOrderItems.get(0).getItemImage();
    } else {
      return null;
    }
  }

  /**
   * Trims the first item's name; a null name is returned as null, and no items gives null.
   */
  public String getOrderPreviewName() {
    if (mOrderItems != null && mOrderItems.size() > 0) {
      OrderItem orderItem = mOrderItems.get(0);
      if (orderItem.getItemName() != null) {
        return orderItem.getItemName().trim();
      } else {
        return orderItem.getItemName();
      }
    } else {
      return null;
    }
  }

  public String getOrderSplitId() {
    return mOrderSplitId;
  }

  @Deprecated
  public int getOrderStatus() {
    return mStatusTrx;
  }

  public String getQueueNo() {
    return mQueueNo;
  }

  public String getReference() {
    return mReference;
  }

  public double getShippingCharges() {
    return mShippingCharges;
  }

  public ShippingDetails getShippingDetails() {
    return mShippingDetails;
  }

  public double getTotalPaid() {
    return mTotalPaid;
  }

  // Totals are truncated to whole units at every step.
  public double getTotalPaidDetail() {
    // Adds quantity times price for each item into an int, so each sum is cut down to whole units
    // as it goes. A wholesale item whose retail price differs from its unit price adds its margin
    // times quantity to commissions; every other item adds its commission detail times quantity.
    // Example: a wholesale item with quantity 2, price 10.5 and retail 12 adds 21 to the total and
    // 3 to commissions. With shipping 5.7 and a voucher of 3, a non-refunded order gives (int)
    // 26.7 = 26, then 26 - 3 = 23.
    int totalPaid = 0;
    mTotalCommissions = 0;
    if (mOrderItems != null && mOrderItems.size() > 0) {
      for (OrderItem orderItem : mOrderItems) {
        if (orderItem.getWholesale() != 0) {
          totalPaid += ((orderItem.getQuantity()) * orderItem.getPrice());
          // nearlyEqual tolerates floating-point noise, so prices that are equal apart from
          // rounding take the commission-detail branch.
          if (DoubleUtils.nearlyEqual(orderItem.getRetailPrice(), orderItem.getPrice()) != true) {
            mTotalCommissions +=
                ((orderItem.getRetailPrice() - orderItem.getPrice()) * orderItem.getQuantity());
          } else {
            mTotalCommissions +=
                ((orderItem.getCommissionDetails()) * orderItem.getQuantity());
          }
        } else {
          totalPaid += ((orderItem.getQuantity()) * orderItem.getPrice());
          mTotalCommissions +=
              ((orderItem.getCommissionDetails()) * orderItem.getQuantity());
        }
      }
      //totalPaid
      int finalPaid;
      if (isOrderRefunded()) {
        // item status 4 means REFUND status, we need to subtract.
        finalPaid = (int) (totalPaid - getShippingCharges());
      } else {
        finalPaid = (int) (totalPaid + getShippingCharges());
      }

      //voucher
      if (mVoucher != null) {
        if (isOrderRefunded()) {
          finalPaid += mVoucher.getAmount();
        } else {
          finalPaid -= mVoucher.getAmount();
        }
      }

      // For a refunded order, the result is always 0, whatever the shipping and voucher steps
      // above produced.
      if (isOrderRefunded()) {
        //total commision is 0 if refund
        mTotalCommissions = 0;
        finalPaid = 0;
      }

      return finalPaid;
    } else {
      // A null or empty item list is reported together with the split id, and -1 is returned;
      // mTotalCommissions has already been reset to 0.
      CrashReporter.logError(
          new Throwable("Error : Null pointer Order Item List in Order ID : " + mOrderSplitId));

      return -1;
    }
  }

  public void setVoucher(Voucher voucher) {
    this.mVoucher = voucher;
  }

  public Voucher getVoucher() {
    return mVoucher;
  }

  public String getvImage() {
    return mImage;
  }

  /**
   * An order is refundable when any of its items has status 9; with no items it is not.
   */
  public boolean isOrderRefundable() {
    if (mOrderItems != null && mOrderItems.size() > 0) {
      for (OrderItem orderItem : mOrderItems) {
        if (orderItem.getStatus() == 9) {
          return true;
        }
      }
      return false;
    } else {
      return false;
    }
  }

  public boolean isvHide() {
    return mHide;
  }

  /**
   * Unlike getTotalPaidDetail, this compares retail and unit price after casting each to int, so
   * 10.2 and 10.8 count as equal and take the commission-detail branch; it also clamps a zero or
   * negative sum to 0. mOrderItems must be non-null.
   */
  public double getTotalCommissions() {
    mTotalCommissions = 0;
    for (OrderItem orderItem : mOrderItems) {
      if (orderItem.getWholesale() != 0) {

        if (((int) orderItem.getRetailPrice()) != ((int) orderItem.getPrice())) {
          mTotalCommissions += ((orderItem.getRetailPrice() - orderItem.getPrice())
              * orderItem.getQuantity());
        } else {
          mTotalCommissions +=
              ((orderItem.getCommissionDetails()) * orderItem.getQuantity());
        }

      } else {
        mTotalCommissions +=
            ((orderItem.getCommissionDetails()) * orderItem.getQuantity());
      }
    }

    // Because of short-circuit evaluation, a non-positive sum skips the refund check, which reads
    // the first item, so an empty list simply returns 0.
    if (mTotalCommissions <= 0 || isOrderRefunded()) {
      mTotalCommissions = 0;
    }

    return mTotalCommissions;
  }

  public OrderProductType getOrderProductType() {
    return mOrderProductType;
  }

  private boolean isOrderRefunded() {
    // Status 4 on the first item marks the whole order as refunded; this requires at least one
    // item.
    return mOrderItems.get(0).getStatus() == 4;
  }

  public boolean isExpanded() {
    return mExpanded;
  }

  public void setExpanded(boolean expanded) {
    this.mExpanded = expanded;
  }

  public Date getPaymentTimeLimit() {
    return mPaymentTimeLimit;
  }

  public int getVendorId() {
    return mVendorId;
  }

  public void setVendorId(int vendorId) {
    this.mVendorId = vendorId;
  }

  public int getOrderId() {
    return mOrderId;
  }

  public void setOrderId(int orderId) {
    this.mOrderId = orderId;
  }

  public String getId() {
    return mId;
  }

  public int getOrderPaymentType() {
    return mOrderPaymentType;
  }

  public void setOrderPaymentType(int orderPaymentType) {
    this.mOrderPaymentType = orderPaymentType;
  }

  public int getEcommerceOrderStatus() {
    return mEcommerceOrderStatus;
  }

  public void setEcommerceOrderStatus(int ecommerceOrderStatus) {
    this.mEcommerceOrderStatus = ecommerceOrderStatus;
  }

  public String getEcommerceOrderMessage() {
    return mEcommerceOrderMessage;
  }

  public void setEcommerceOrderMessage(String ecommerceOrderMessage) {
    this.mEcommerceOrderMessage = ecommerceOrderMessage;
  }

  public int getLastPaymentMethodId() {
    return mLastPaymentMethodId;
  }

  public void setLastPaymentMethodId(int lastPaymentMethodId) {
    this.mLastPaymentMethodId = lastPaymentMethodId;
  }

  public int getVendorTypeId() {
    return mVendorTypeId;
  }
}
