/*
 * Holds a top-up detail's UI type and a limit notice string, which Gson fills from ui_type and
 * notif_limit_saldo and BaseTopUpDetailEntity$$Parcelable parcels; mUiType stays 0 until set.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BaseTopUpDetailEntity {

    @SerializedName(value = "notif_limit_saldo")
    String mNotifLimitSaldo;

    @SerializedName(value = "ui_type")
    int mUiType;

    public String getNotifLimitSaldo() {
        return mNotifLimitSaldo;
    }

    public void setNotifLimitSaldo(String notifLimitSaldo) {
        this.mNotifLimitSaldo = notifLimitSaldo;
    }

    public int getUiType() {
        return mUiType;
    }

    public void setUiType(int uiType) {
        this.mUiType = uiType;
    }
}
