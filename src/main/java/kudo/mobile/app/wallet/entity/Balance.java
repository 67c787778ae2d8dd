/*
 * Holds a wallet total as a double, filled by Gson from total_balance and copied through parcels
 * by Balance$$Parcelable.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Balance {
    @SerializedName("total_balance") double mTotalBalance;

    public void setTotalBalance(double totalBalance) {
        mTotalBalance = totalBalance;
    }

    public double getTotalBalance() {
        return mTotalBalance;
    }
}
