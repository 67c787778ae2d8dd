/*
 * Holds a bank code and name parsed from the JSON keys "code" and "name", with fields left
 * package-private so that Parceler's wrapper can copy them.
 */
package kudo.mobile.app.wallet.grabhistory;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
@Keep
public class WalletBankEntity {

  @SerializedName("code")
  String mBankCode;
  @SerializedName("name")
  String mBankName;

  public String getBankCode() {
    return mBankCode;
  }

  public void setBankCode(String mBankCode) {
    this.mBankCode = mBankCode;
  }

  public String getBankName() {
    return mBankName;
  }

  public void setBankName(String mBankName) {
    this.mBankName = mBankName;
  }
}
