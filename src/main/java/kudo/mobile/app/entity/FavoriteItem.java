/*
 * Favorite entry read by Gson, with timestamps kept as raw strings; only the cashier id has
 * accessors.
 */
package kudo.mobile.app.entity;

import com.google.gson.annotations.SerializedName;

public class FavoriteItem {
    @SerializedName("id")
    int mId;

    @SerializedName("updated_at")
    String mUpdatedAt;

    @SerializedName("created_at")
    String mCreatedAt;

    @SerializedName("vendor_id")
    int mVendorId;

    @SerializedName("item_reference_id")
    String mItemReferenceId;

    @SerializedName("cashier_id")
    String mCashierId;

    public String getCashierId() {
        return mCashierId;
    }

    public void setCashierId(String cashierId) {
        this.mCashierId = cashierId;
    }
}
