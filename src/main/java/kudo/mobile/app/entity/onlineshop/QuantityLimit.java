/*
 * Holds a minimum and maximum order quantity read from JSON; both default to 0, and nothing here
 * checks that the minimum stays at or below the maximum.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class QuantityLimit {

    @SerializedName("maximum_qty")
    int mMaximumQty;
    @SerializedName("minimum_qty")
    int mMinimumQty;

    public int getMaximumQty() {
        return mMaximumQty;
    }

    public int getMinimumQty() {
        return mMinimumQty;
    }

    public void setMinimumQty(int qty) {
        mMinimumQty = qty;
    }

    public void setMaximumQty(int qty) {
        mMaximumQty = qty;
    }
}
