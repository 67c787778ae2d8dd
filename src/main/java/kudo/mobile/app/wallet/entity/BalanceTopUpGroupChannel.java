/*
 * Models a top-up group with its title, manual and selected flags, bank channel list and limit
 * notice, mapped from JSON by Gson and parcelled through BalanceTopUpGroupChannel$$Parcelable.
 */
package kudo.mobile.app.wallet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BalanceTopUpGroupChannel {
    boolean mManual;
    String mTitle;
    boolean mSelected;
    @SerializedName("menus")
    List<BankChannel> mBankList;

    @SerializedName("notif_limit_saldo")
    NotifLimitSaldo mNotifLimitSaldo;

    public BalanceTopUpGroupChannel() {
    }

    public void setManual(boolean manual) {
        mManual = manual;
    }

    public boolean getManual() {
        return mManual;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show up here and in
     * any parcel written afterwards.
     */
    public void setBankList(List<BankChannel> bankList) {
        mBankList = bankList;
    }

    public List<BankChannel> getBankList() {
        return mBankList;
    }

    public NotifLimitSaldo getNotifLimitSaldo() {
        return mNotifLimitSaldo;
    }

    public void setNotifLimitSaldo(NotifLimitSaldo notifLimitSaldo) {
        mNotifLimitSaldo = notifLimitSaldo;
    }

    /**
     * Static so it can be built without an outer instance, which the parcel reader needs when it
     * calls new BalanceTopUpGroupChannel.NotifLimitSaldo().
     */
    @Parcel
    public static class NotifLimitSaldo {
        @SerializedName("description_1")
        String mDescription1;
        @SerializedName("description_2")
        String mDescription2;

        public NotifLimitSaldo() {
        }

        public String getDescription1() {
            return mDescription1;
        }

        public String getDescription2() {
            return mDescription2;
        }

        public void setDescription1(String description1) {
            mDescription1 = description1;
        }

        public void setDescription2(String description2) {
            mDescription2 = description2;
        }
    }
}
