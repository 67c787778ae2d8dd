/*
 * Holds bill details nested in an order item: a customer name and address plus three float
 * amounts, filled by Gson from the listed JSON keys or by its parcel wrapper. The name and address
 * getters substitute " - " for a null or empty value, so callers never get null from them. The
 * amounts are returned unchanged and are 0 when absent from the JSON.
 */
package kudo.mobile.app.entity.transaction;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OrderItemBillCustomInfo {

    @SerializedName("order_item_bill_admin_fee")
    float mOrderItemBillAdminFee;

    @SerializedName("order_item_bill_customer_name")
    String mOrderItemBillCustomerName;

    @SerializedName("order_item_bill_fine")
    float mOrderItemBillFine;

    @SerializedName("order_item_bill_customer_address")
    String mOrderItemBillCustomerAddress;

    @SerializedName("order_item_bill_fee")
    float mOrderItemBillFee;


    /**
     * Package-private, which is enough for the parcel wrapper because it sits in the same package.
     */
    OrderItemBillCustomInfo() {}

    public String getOrderItemBillCustomerName() {
        if (TextUtils.isEmpty(mOrderItemBillCustomerName)) {
            return " - ";
        } else {
            return mOrderItemBillCustomerName;
        }
    }

    public String getOrderItemBillCustomerAddress() {
        if (TextUtils.isEmpty(mOrderItemBillCustomerAddress)) {
            return " - ";
        } else {
            return mOrderItemBillCustomerAddress;
        }
    }

    public float getOrderItemBillFee() {
        return mOrderItemBillFee;
    }

    public float getOrderItemBillFine() {
        return mOrderItemBillFine;
    }

    public float getOrderItemBillAdminFee() {
        return mOrderItemBillAdminFee;
    }
}
