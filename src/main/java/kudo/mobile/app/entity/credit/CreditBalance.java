/*
 * Carries a credit balance and its expiry date as Gson maps them from "balance" and "expiry_date";
 * the expiry date stays a raw string and is not parsed here.
 */
package kudo.mobile.app.entity.credit;

import com.google.gson.annotations.SerializedName;

public class CreditBalance
{
    @SerializedName("balance")
    int    mBalance;

    @SerializedName("expiry_date")
    String mExpiryDate;

    public int getBalance() {
        return mBalance;
    }

    public void setBalance(final int balance) {
        mBalance = balance;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(final String expiryDate) {
        mExpiryDate = expiryDate;
    }
}
