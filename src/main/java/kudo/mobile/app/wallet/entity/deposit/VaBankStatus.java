/*
 * Bank id and name read from the JSON keys "bank_id" and "name" by Gson, with package-private
 * fields that the Parcelable wrapper sets directly.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VaBankStatus {

  @SerializedName(value = "bank_id")
  int mBankId;

  @SerializedName(value = "name")
  String mBankName;

  public int getBankId() {
    return mBankId;
  }

  public void setBankId(int bankId) {
    mBankId = bankId;
  }

  public String getBankName() {
    return mBankName;
  }

  public void setBankName(String bankName) {
    mBankName = bankName;
  }
}
