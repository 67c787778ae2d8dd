/*
 * Holds one balance value, filled by Gson from the JSON key balance.
 */
package kudo.mobile.app.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GrabpayBalanceEntity {

    @SerializedName("balance")
    double balance;

    public final double getBalance() {
        return balance;
    }
}
