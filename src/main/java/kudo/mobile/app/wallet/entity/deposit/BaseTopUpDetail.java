/*
 * Holds the notif_limit_saldo string and ui_type int that Gson maps from JSON, with @Parcel
 * marking it for the BaseTopUpDetail$$Parcelable wrapper.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel public class BaseTopUpDetail {
  @SerializedName("notif_limit_saldo") String mNotifLimitSaldo;
  @SerializedName("ui_type") int mUiType;

  public String getNotifLimitSaldo() {
    return mNotifLimitSaldo;
  }

  public void setNotifLimitSaldo(String notifLimitSaldo) {
    mNotifLimitSaldo = notifLimitSaldo;
  }

  public int getUiType() {
    return mUiType;
  }

  public void setUiType(int uiType) {
    mUiType = uiType;
  }
}
