/*
 * Describes one group of top-up payment methods: a title, its list of Bank entries, a low-balance
 * notice with two description lines, and manual and selected flags. Gson binds the annotated
 * fields from JSON. Parceler's @Parcel lets the matching wrappers copy every field, including the
 * untagged ones, through an Android Parcel.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel public class BalanceTopUpGroup {
  @SerializedName(value = "menus") List<Bank> mBankList;
  String mTitle;
  @SerializedName(value = "notif_limit_saldo") NotifLimitSaldo mNotifLimitSaldo;
  boolean mManual;
  boolean mSelected;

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

  public void setBankList(List<Bank> bankList) {
    mBankList = bankList;
  }

  public List<Bank> getBankList() {
    return mBankList;
  }

  public NotifLimitSaldo getNotifLimitSaldo() {
    return mNotifLimitSaldo;
  }

  public void setNotifLimitSaldo(NotifLimitSaldo notifLimitSaldo) {
    mNotifLimitSaldo = notifLimitSaldo;
  }

  /**
   * Its two strings are parcelled by their own wrapper, which BalanceTopUpGroup's wrapper calls.
   */
  @Parcel public static class NotifLimitSaldo {
    @SerializedName(value = "description_1") String mDescription1;
    @SerializedName(value = "description_2") String mDescription2;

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
