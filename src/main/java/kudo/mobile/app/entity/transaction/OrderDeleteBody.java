/*
 * JSON body carrying one order id under order_id; two bodies are equal exactly when their ids
 * match.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public class OrderDeleteBody {

    @SerializedName(value = "order_id")
    private int mOrderId;

    public int getOrderId() {
        return mOrderId;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof OrderDeleteBody)) return false;
        OrderDeleteBody orderDeleteBody = (OrderDeleteBody) obj;
        return orderDeleteBody.getOrderId() == mOrderId;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, which keeps it consistent with equals.
        return mOrderId;
    }
}
