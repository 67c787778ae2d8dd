/*
 * Holds a voucher's integer amount and its code. Gson maps them by the amount and code_voucher
 * keys, and the Parcelable wrapper reads the package-private fields directly.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel public class Voucher {

  @SerializedName(value = "amount") int mAmount;
  @SerializedName(value = "code_voucher") String mVoucherCode;

  public void setAmount(int amount) {
    mAmount = amount;
  }

  public void setVoucherCode(String voucherCode) {
    mVoucherCode = voucherCode;
  }

  public int getAmount() {
    return mAmount;
  }

  public String getVoucherCode() {
    return mVoucherCode;
  }
}
