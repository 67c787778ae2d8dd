/*
 * Item record with an id, name and price that Gson fills from item_id, item_name and price; it has
 * only getters, so the values come from deserialization.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public class MissingOrderItem {
    @SerializedName(value = "item_id")
    private int mItemId;
    @SerializedName(value = "item_name")
    private String mItemName;
    @SerializedName(value = "price")
    private float mPrice;

    public MissingOrderItem() {
    }

    public int getItemId() {
        return mItemId;
    }

    public String getItemName() {
        return mItemName;
    }

    public float getPrice() {
        return mPrice;
    }
}
