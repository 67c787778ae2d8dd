/*
 * Holds a shop's open and close record as Gson reads it from JSON: a cashier id, an integer open
 * flag and the opening and closing times as plain strings.
 */
package kudo.mobile.app.entity.closeopenshop;

import com.google.gson.annotations.SerializedName;

public class OpenCloseShop
{
    @SerializedName("cashier_id")
    private int      mCashierId;
    @SerializedName("is_shop_open")
    private int      mShopOpen;
    @SerializedName("time_open")
    private String   mTimeOpen;
    @SerializedName("time_close")
    private String   mTimeClose;

    public int getCashierId() {
        return mCashierId;
    }

    public void setCashierId(final int cashierId) {
        mCashierId = cashierId;
    }

    /**
     * Only the value 1 counts as open, so 0, any other number, or a missing key (which leaves the
     * int at 0) returns false.
     */
    public boolean getIsShopOpen() {
        return mShopOpen == 1;
    }

    public String getTimeOpen() {
        return mTimeOpen;
    }

    public String getTimeClose() {
        return mTimeClose;
    }
}
