/*
 * Gson-mapped holder for an order id, a deletion time and a message, each with a getter and a
 * setter.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public class OrderDeleteResponse {

    @SerializedName(value = "order_id")
    private int mOrderId;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName(value = "deleted_at")
    private String mDeletedAt;

    @SerializedName(value = "message")
    private String mMessage;

    public int getOrderId() {
        return mOrderId;
    }

    public void setOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getDeletedAt() {
        return mDeletedAt;
    }

    public void setDeletedAt(String mDeletedAt) {
        this.mDeletedAt = mDeletedAt;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String messsage) {
        this.mMessage = messsage;
    }
}
